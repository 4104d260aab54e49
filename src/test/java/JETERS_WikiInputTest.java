/*
 * Tests JETERS_WikiInput against an HTTP server that is started on a free loopback port before
 * each test and stopped after it. The handler records each request's raw path and query. It
 * answers 200 with a fixed UTF-8 wiki text only for one percent-encoded path, and 404 with no body
 * for any other path. The input helper points wikiURL at that server and supplies a UI that
 * answers every request with the given title.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * JETERS_WikiInput against a wiki server on loopback that knows one article
 *
 */
class JETERS_WikiInputTest {

  private HttpServer server;

  /** the path and query of the last request */
  private String requested;

  @BeforeEach
  void startServer() throws IOException {
    // Port 0 lets the system choose a free port, which the helper reads back through getAddress.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      requested = exchange.getRequestURI().getRawPath() + "?" + exchange.getRequestURI().getRawQuery();
      byte[] body = "== Mühle ==\nDie \"Mühle\" am Bach.\n".getBytes(StandardCharsets.UTF_8);
      // The comparison is on the raw path, so the title must arrive with spaces as underscores and
      // ü as %C3%BC.
      boolean known = exchange.getRequestURI().getRawPath().equals("/Haus_am_M%C3%BChlbach");
      // A length of -1 sends the 404 with no body.
      exchange.sendResponseHeaders(known ? 200 : 404, known ? body.length : -1);
      if (known) {
        exchange.getResponseBody().write(body);
      }
      exchange.close();
    });
    server.start();
  }

  @AfterEach
  void stopServer() {
    server.stop(0);
  }

  /** asks the wiki for the article, the UI answering the request with its title */
  private String input(String title) {
    JETERS_WikiInput wikiInput = new JETERS_WikiInput();
    wikiInput.setPermanentConfiguration(new JETERS_ConfigurationSet(new JETERS_ConfigurationElement<String>(
        "wikiURL", "http://127.0.0.1:" + server.getAddress().getPort() + "/")));
    return wikiInput.input(new JETERS_UI() {
      @Override
      public JETERS_UIReply[] request(JETERS_UIRequest[] requests) {
        return new JETERS_UIReply[]{new JETERS_UIReply_String(title)};
      }

      @Override
      public String confirmChanges(String before, String after, String description) {
        return after;
      }
    });
  }

  @Test
  void loadsTheRawTextOfAnArticle() {
    // The server's text ends with a newline but the expected text does not, so input returns the
    // text without it.
    assertEquals("== Mühle ==\nDie \"Mühle\" am Bach.", input("Haus am Mühlbach"));
    assertEquals("/Haus_am_M%C3%BChlbach?action=raw", requested);
  }

  @Test
  void unknownArticleGivesNoText() {
    // A 404 from the server yields the empty string.
    assertEquals("", input("Fehlt"));
  }

}
