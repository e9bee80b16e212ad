/*
 * Acts as the JVM's HTTPS proxy on a loopback port, so HttpsURLConnection requests are carried to
 * the plain-HTTP backend. The constructor loads a PKCS12 keystore, uses it both as the server key
 * and as the only trust source for clients, and swaps the JVM defaults. An accept loop then runs
 * on a daemon thread. Each connection gets its CONNECT header read and answered, its TLS ended on
 * the same socket, and two pump threads copying bytes to and from a new backend socket. close()
 * puts back the saved defaults and closes the listening socket, which ends the accept loop.
 */
package valrirel.starstarstar.cn.host;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Host side, tests only: the JVM's HTTPS proxy, so that https://....example requests reach the
 * backend stand-in. It accepts CONNECT, ends TLS with a test certificate (which HTTPS connections
 * trust while it runs) and passes the plain request on.
 */
public final class TlsTunnel implements AutoCloseable {
    /**
     * Port 0 picks any free port, and binding to loopback keeps the proxy local; the backlog is
     * 50.
     */
    private final ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    /**
     * The defaults are captured before the constructor replaces them, so close() can restore them.
     */
    private final SSLSocketFactory oldFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
    private final HostnameVerifier oldVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    public TlsTunnel(BackendServer backend) throws Exception {
        char[] pass = "backend".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        // The path is relative to the working directory, so the tests must run from the module
        // root.
        try (InputStream in = new FileInputStream("src/test/resources/tls/backend.p12")) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext serverCtx = SSLContext.getInstance("TLS");
        serverCtx.init(kmf.getKeyManagers(), null, null);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Client trust is built from the same keystore, so the tunnel's own certificate passes
        // validation.
        tmf.init(ks);
        SSLContext clientCtx = SSLContext.getInstance("TLS");
        clientCtx.init(null, tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(clientCtx.getSocketFactory());
        // Any host name ending in ".example" passes hostname verification.
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> host.endsWith(".example"));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getLocalPort()));
        daemon(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    // The backend port is read for each connection, and each connection is served
                    // on its own daemon thread.
                    daemon(() -> serve(s, serverCtx.getSocketFactory(), backend.port()));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    private static void daemon(Runnable r) {
        // Daemon threads do not keep the JVM alive after the tests end.
        Thread t = new Thread(r, "TlsTunnel");
        t.setDaemon(true);
        t.start();
    }

    private static void serve(Socket s, SSLSocketFactory tlsFactory, int backendPort) {
        try {
            InputStream in = s.getInputStream();
            // The CONNECT request ends with a blank line.
            for (int c, run = 0; run < 4; run = (c == '\r' || c == '\n') ? run + 1 : 0) {
                if ((c = in.read()) < 0) {
                    throw new IOException("no CONNECT");
                }
            }
            // After this reply the client starts its TLS handshake on the same socket.
            s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("US-ASCII"));
            // autoClose true means closing the TLS socket also closes the accepted socket under
            // it.
            SSLSocket tls = (SSLSocket) tlsFactory.createSocket(s, null, s.getPort(), true);
            tls.setUseClientMode(false);
            Socket plain = new Socket(InetAddress.getLoopbackAddress(), backendPort);
            daemon(() -> pump(plain, tls));
            // This thread copies client to backend, and the daemon started above copies backend to
            // client.
            pump(tls, plain);
        } catch (IOException e) {
            close(s);
        }
    }

    /**
     * Copies until end of stream or an I/O error, then closes both sockets, which also makes the
     * opposite pump's read fail and end.
     */
    private static void pump(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                // Flushing each chunk passes small requests and replies on at once.
                out.flush();
            }
        } catch (IOException ignored) {
            // one side closed
        }
        close(from);
        close(to);
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    @Override
    public void close() throws IOException {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        HttpsURLConnection.setDefaultSSLSocketFactory(oldFactory);
        HttpsURLConnection.setDefaultHostnameVerifier(oldVerifier);
        server.close();
    }
}
