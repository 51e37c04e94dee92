/*
 * Stand-in for javax.comm.SerialPort (Java Communications API, of which no registry serves a
 * jar). An open serial port whose settings, lines and reads are handed on to jSerialComm; a
 * thread of its own tells the one listener when data arrives. Only the members MeasureJ2X calls.
 */
package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.util.TooManyListenersException;

public class SerialPort {
	public static final int PARITY_NONE = 0;
	public static final int PARITY_ODD = 1;
	public static final int PARITY_EVEN = 2;
	public static final int PARITY_MARK = 3;
	public static final int PARITY_SPACE = 4;
	public static final int STOPBITS_1 = 1;
	public static final int STOPBITS_2 = 2;
	public static final int STOPBITS_1_5 = 3;
	// jSerialComm's values, indexed by the values above
	private static final int[] PARITIES = {com.fazecast.jSerialComm.SerialPort.NO_PARITY,
		com.fazecast.jSerialComm.SerialPort.ODD_PARITY, com.fazecast.jSerialComm.SerialPort.EVEN_PARITY,
		com.fazecast.jSerialComm.SerialPort.MARK_PARITY, com.fazecast.jSerialComm.SerialPort.SPACE_PARITY};
	private static final int[] STOPBITS = {com.fazecast.jSerialComm.SerialPort.ONE_STOP_BIT,
		com.fazecast.jSerialComm.SerialPort.TWO_STOP_BITS, com.fazecast.jSerialComm.SerialPort.ONE_POINT_FIVE_STOP_BITS};

	private CommPortIdentifier id;
	private com.fazecast.jSerialComm.SerialPort port;
	private volatile boolean open = true;
	private volatile SerialPortEventListener listener = null;
	private volatile boolean notifyData = false;
	private Thread eventThread = null;

	SerialPort(CommPortIdentifier id, com.fazecast.jSerialComm.SerialPort port) {
		this.id = id;
		this.port = port;
		// a read waits at most 200 ms at a time, so a blocked reader notices close()
		port.setComPortTimeouts(com.fazecast.jSerialComm.SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 200, 0);
	}

	public void setSerialPortParams(int speed, int dataBits, int stopBits, int parity)
			throws UnsupportedCommOperationException {
		if (speed <= 0 || dataBits < 5 || dataBits > 8 || stopBits < STOPBITS_1 || stopBits > STOPBITS_1_5
				|| parity < PARITY_NONE || parity > PARITY_SPACE
				|| !port.setComPortParameters(speed, dataBits, STOPBITS[stopBits - 1], PARITIES[parity]))
			throw new UnsupportedCommOperationException("Port " + id.getName() + " refuses " + speed + ", "
					+ dataBits + ", " + stopBits + ", " + parity);
	}

	public void setDTR(boolean dtr) {
		if (dtr)
			port.setDTR();
		else
			port.clearDTR();
	}

	/**
	 * A stream whose reads block until data arrives, and end (-1) once the port is closed.
	 */
	public InputStream getInputStream() throws IOException {
		if (!open)
			throw new IOException("Port " + id.getName() + " is closed");
		return new InputStream() {
			public int read() throws IOException {
				byte[] b = new byte[1];
				return read(b, 0, 1) < 0 ? -1 : b[0] & 0xff;
			}

			public int read(byte[] b, int off, int len) throws IOException {
				if (len == 0)
					return 0;
				while (open) {
					int n = port.readBytes(b, len, off);
					if (n > 0)
						return n;
					if (n < 0)
						pause();
				}
				return -1;
			}

			public int available() {
				return open ? Math.max(0, port.bytesAvailable()) : 0;
			}
		};
	}

	public void addEventListener(SerialPortEventListener newListener) throws TooManyListenersException {
		if (listener != null)
			throw new TooManyListenersException();
		listener = newListener;
	}

	public void removeEventListener() {
		listener = null;
	}

	/**
	 * While enabled, the listener gets a DATA_AVAILABLE event on this port's own thread whenever
	 * unread data waits.
	 */
	public synchronized void notifyOnDataAvailable(boolean enable) {
		notifyData = enable;
		if (!enable || eventThread != null)
			return;
		eventThread = new Thread(() -> {
			while (open && notifyData) {
				SerialPortEventListener l = listener;
				if (l != null && port.bytesAvailable() > 0)
					l.serialEvent(new SerialPortEvent(this, SerialPortEvent.DATA_AVAILABLE));
				else
					pause();
			}
			synchronized (this) {
				eventThread = null;
			}
		}, "SerialPort events " + id.getName());
		eventThread.setDaemon(true);
		eventThread.start();
	}

	public void close() {
		if (!open)
			return;
		open = false;
		port.closePort();
		id.release();
	}

	private static void pause() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
		}
	}
}
