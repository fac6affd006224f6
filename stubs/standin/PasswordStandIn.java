/*
 * Stand-in for the PIN reminder server (https://launcher.example/pwd.php): reads the posted
 * email, pwd and lang, checks the e-mail address, records the reminder mail it would send
 * (in SENT, which tests read) and answers {"status":1}, or {"status":0} for a bad address.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PasswordStandIn implements HttpHandler {
    /** The reminders "sent" so far: the request's email, pwd and lang each. */
    public static final List<Map<String, String>> SENT = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = StandInServer.params(exchange);
        String email = params.get("email");
        boolean valid = email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
        if (valid) {
            SENT.add(params);
        }
        StandInServer.sendJson(exchange, 200, "{\"status\":" + (valid ? 1 : 0) + "}");
    }
}
