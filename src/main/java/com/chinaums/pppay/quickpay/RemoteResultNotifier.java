/*
 * Keeps one static Messenger and forwards a result Bundle to it inside a Message; register
 * replaces the previous caller, and registering null makes the next notifyResult throw
 * RemoteException.
 */
package com.chinaums.pppay.quickpay;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * Hands a payment result to the remote caller that ScanCodePayActivity registered.
 */
public class RemoteResultNotifier {

	private static Messenger caller;

	public static void register(Messenger messenger) {
		caller = messenger;
	}

	public static void notifyResult(Bundle result) throws RemoteException {
		if (caller == null) {
			throw new RemoteException("no remote caller");
		}
		Message message = Message.obtain();
		message.setData(result);
		caller.send(message);
	}
}
