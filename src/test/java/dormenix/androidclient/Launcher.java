package dormenix.androidclient;

import android.app.Activity;

import com.privoza.jni.GameActivity;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AccountServer;

/**
 * Starts the game as a user would, with Robolectric as the device and the account server stand-in
 * as the network, then plays the given steps, printing each screen:
 *
 * mvn -q test -Dtest=Launcher [-Dfree=MB] [-Dsteps="step;step;..."]
 *
 * A step is one of: call:NAME(args) (the engine's call on GameActivity, e.g. call:doLogin(),
 * call:goPay(20000,1), call:getAuthCode()), type:FIELD=TEXT (FIELD: the start of the field's hint,
 * or #n for the n-th field; TEXT $otp is the last OTP the server sent), click:LABEL, back.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		Host.prepareDevice(Integer.getInteger("free", 1024));
		Activity game = Host.startGame();
		if (!(game instanceof GameActivity)) {
			System.out.println("(the storage check stopped here)");
			return;
		}
		String steps = System.getProperty("steps", "");
		for (String step : steps.split(";")) {
			step = step.trim();
			System.out.println("-> " + step);
			if (step.startsWith("call:")) {
				call(step.substring(5));
			} else if (step.startsWith("type:")) {
				String[] field = step.substring(5).split("=", 2);
				Host.type(field[0], field[1].equals("$otp") ? AccountServer.lastOtp(null) : field[1]);
			} else if (step.startsWith("click:")) {
				Host.click(step.substring(6));
			} else if (step.equals("back")) {
				Host.back();
			}
		}
	}

	private static void call(String call) throws Exception {
		String name = call.substring(0, call.indexOf('('));
		String body = call.substring(call.indexOf('(') + 1, call.lastIndexOf(')')).trim();
		String[] args = body.isEmpty() ? new String[0] : body.split(",");
		for (Method method : GameActivity.class.getMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == args.length) {
				Object[] values = new Object[args.length];
				Class<?>[] types = method.getParameterTypes();
				for (int i = 0; i < args.length; i++) {
					values[i] = types[i] == int.class ? Integer.parseInt(args[i].trim()) : args[i].trim();
				}
				if (args.length == 1 && types[0] == int.class && !args[0].trim().matches("-?\\d+")) {
					continue;
				}
				Object result = method.invoke(null, values);
				Host.settle();
				if (method.getReturnType() != void.class) {
					System.out.println("   " + name + " = " + result);
				} else {
					Host.show(Host.current());
				}
				return;
			}
		}
		throw new IllegalArgumentException("no engine call " + call);
	}
}
