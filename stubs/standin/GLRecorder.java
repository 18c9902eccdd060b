// Stand-in for the phone's OpenGL ES renderer: a GL10 that draws nothing but records the texture
// of each draw. It hands out texture names; every other call returns zero or null.
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class GLRecorder implements InvocationHandler {
	public final GL10 gl = (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, this);
	// The texture bound at each glDrawArrays.
	public final List<Integer> draws = new ArrayList<>();
	int textures, bound;

	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		if (name.equals("glGenTextures")) {
			((int[])args[1])[(Integer)args[2]] = ++textures;
		} else if (name.equals("glBindTexture")) {
			bound = (Integer)args[1];
		} else if (name.equals("glDrawArrays")) {
			draws.add(bound);
		}
		return method.getReturnType() == int.class ? 0 : null;
	}

	public int drawn(int texture) {
		return Collections.frequency(draws, texture);
	}
}
