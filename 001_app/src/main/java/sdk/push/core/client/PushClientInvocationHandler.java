package sdk.push.core.client;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Passes every call of the client proxy on to the wrapped client. */
public class PushClientInvocationHandler implements InvocationHandler {

	private final PushClient target;

	public PushClientInvocationHandler(PushClient target) {
		this.target = target;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
