/*
 * Draws a bitmap as a textured quad. The constructor uploads the bitmap into a new texture and
 * builds texture coordinates. draw binds that texture, tints by color, scales the shared unit
 * square by width and height, and draws it as a triangle strip. Because draw multiplies the
 * current matrix with glScalef, callers push and pop around it.
 */
package com.fenrovo.opengl;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

// A textured quad of width by height, centred on the current origin.
public class Plane {
	/**
	 * Unit-square corners in strip order: bottom-left, bottom-right, top-left, top-right, shared
	 * by every plane.
	 */
	static final FloatBuffer vertices = buffer(new float[] {-0.5f, -0.5f, 0.5f, -0.5f, -0.5f, 0.5f, 0.5f, 0.5f});
	/**
	 * y is not read here; the engine passes square.y when drawing.
	 */
	public float width, height, y;
	public int texture, color = 0xffffffff;
	FloatBuffer texCoords;

	// repeatX and repeatY: how often the texture repeats across and down.
	public Plane(GL10 gl, Bitmap bitmap, float width, float height, int repeatX, int repeatY) {
		this.width = width;
		this.height = height;
		// Bottom vertices get v = repeatY and top ones v = 0, so bitmap row 0 shows at the top.
		texCoords = buffer(new float[] {0, repeatY, repeatX, repeatY, 0, 0, repeatX, 0});

		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		texture = ids[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
	}

	static FloatBuffer buffer(float[] values) {
		// A direct buffer in native byte order, 4 bytes per float, as GL reads it outside the Java
		// heap.
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}

	public void setColor(int argb) {
		color = argb;
	}

	public void draw(GL10 gl) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		// Unpacks ARGB; >>> keeps alpha from sign-extending, so 0xffffffff gives 1, 1, 1, 1.
		gl.glColor4f((color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f, (color >>> 24) / 255f);
		gl.glScalef(width, height, 1);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
}
