// Stand-in for the web servers the mods reach (the host's network): a small file server on this machine.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/** Serves the plain files under a folder at http://127.0.0.1:PORT/path. */
public class FileServer {
    private final HttpServer http;

    private FileServer(final File root, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
                File f = new File(root, path).getCanonicalFile();
                boolean ok = f.isFile() && f.getPath().startsWith(root.getCanonicalPath() + File.separator);
                byte[] body = ok ? Files.readAllBytes(f.toPath()) : ("Not found: " + path).getBytes("UTF-8");
                ex.sendResponseHeaders(ok ? 200 : 404, body.length);
                OutputStream out = ex.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        http.start();
    }

    /** Starts on a free port. */
    public static FileServer start(File root) {
        return start(root, 0);
    }

    public static FileServer start(File root, int port) {
        try {
            return new FileServer(root, port);
        } catch (IOException e) {
            throw new RuntimeException("Cannot start the file server", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Args: DIR [PORT]. Serves DIR until the process is ended. */
    public static void main(String[] args) {
        FileServer s = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Serving " + args[0] + " at http://127.0.0.1:" + s.port() + "/");
    }
}
