package org.andengine.opengl.vbo;

/**
 * Stand-in for AndEngine's VertexBufferObjectManager; the software drawing here needs no buffers.
 */
public class VertexBufferObjectManager {
}
