/*
 * SSLSocketFactory that wraps the socket factory of a TLSv1.2 SSLContext. Each createSocket
 * variant delegates to that factory, then passes the result through enableTls12. That call limits
 * the enabled protocols to TLSv1.1 and TLSv1.2. Cipher suite queries are passed straight to the
 * wrapped factory.
 */
package app.startup;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
	public SSLSocketFactory delegate;

	public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
		SSLContext context = SSLContext.getInstance("TLSv1.2");
		// Null arguments make the JSSE context use the default key managers, trust managers and
		// SecureRandom.
		context.init(null, null, null);
		this.delegate = context.getSocketFactory();
	}

	public final Socket enableTls12(Socket socket) {
		// Sockets that are not SSLSockets are returned unchanged. setEnabledProtocols throws
		// IllegalArgumentException if the provider lacks either protocol.
		if (socket != null && socket instanceof SSLSocket) {
			((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.1", "TLSv1.2"});
		}

		return socket;
	}

	@Override
	public Socket createSocket() throws IOException {
		// Creates an unconnected socket, so the protocol limit is in place before it connects.
		Socket socket = this.delegate.createSocket();
		this.enableTls12(socket);
		return socket;
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return this.delegate.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return this.delegate.getSupportedCipherSuites();
	}

	@Override
	public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
		// Layers TLS over an existing socket s; autoClose decides whether closing the TLS socket
		// also closes s.
		Socket socket = this.delegate.createSocket(s, host, port, autoClose);
		this.enableTls12(socket);
		return socket;
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		Socket socket = this.delegate.createSocket(host, port);
		this.enableTls12(socket);
		return socket;
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		Socket socket = this.delegate.createSocket(host, port, localHost, localPort);
		this.enableTls12(socket);
		return socket;
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		Socket socket = this.delegate.createSocket(host, port);
		this.enableTls12(socket);
		return socket;
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		Socket socket = this.delegate.createSocket(address, port, localAddress, localPort);
		this.enableTls12(socket);
		return socket;
	}
}
