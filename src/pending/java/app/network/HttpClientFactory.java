package app.network;

import android.content.Context;

import com.google.gson.Gson;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.data.entity.ResponseStatus;

import app.resources2.AppStrings;

import kq.a0_2;
import kq.e0_2;
import kq.f0_2;
import kq.x_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import validation.TransferException;

import zq.h_2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

public class HttpClientFactory extends a0_2 {

  /**
   * Used for both the connect and read timeouts, in seconds.
   */
  private static int TIMEOUT = 20;
  private a0_2 client;

  public HttpClientFactory(Context context) {
    a0_2.a_2 builder = new a0_2.a_2();
    builder.e(TIMEOUT, TimeUnit.SECONDS);
    builder.N(TIMEOUT, TimeUnit.SECONDS);
    // Logging is added before the response interceptor, so it runs first on each request.
    builder.a(createLogging());
    builder.a(new ResponseInterceptor(context));
    client = builder.b();
  }

  private yq.a_2 createLogging() {
    yq.a_2 logging = new yq.a_2(HttpClientFactory::logMessage);
    // Logging level NONE keeps the logger installed but silent.
    logging.c(yq.a_2.a_3.NONE);
    return logging;
  }

  /**
   * Lines containing the replacement character are skipped.
   */
  private static void logMessage(String message) {
    // lines holding undecodable content are skipped
    if (! message.contains("\ufffd")) {
      yq.a_2.b_2.a.a(message);
    }
  }

  public a0_2 getClient() {
    return client;
  }

  private static class ResponseInterceptor implements x_2 {
    private final Context context;

    public ResponseInterceptor(Context context) {
      this.context = context;
    }

    // replaces the body with the "data" field of the first array element
    private e0_2 unwrapResponse(e0_2 response, String body) {
      try {
        // Expects a JSON array whose first element is an object with a "data" string. Any JSON
        // error returns the original response unchanged.
        JSONObject res = (JSONObject) new JSONArray(body).get(0);
        ResponseStatus status = new Gson().l(res.toString(), ResponseStatus.class);
        String data = res.getString("data");
        // The new body keeps the original content type.
        f0_2 def = f0_2.k(response.a().g(), data);
        return response.D().b(def).c();
      } catch (JSONException e) {
        e.printStackTrace();
      }
      return response;
    }

    protected void checkNetwork() throws TransferException {
      // Fails before any request is sent when there is no connection, with a localized message.
      if (!AppUtils.isNetworkConnected(context)) {
        String message = context.getString(AppStrings.no_connection_message);
        throw new TransferException(message);
      }
    }

    // reads a copy of the buffered body, leaving the original unconsumed
    public String readBody(e0_2 response) throws IOException {
      h_2 source = response.a().l();
      // Buffers the whole body so the clone below sees all of it.
      source.o(Long.MAX_VALUE);
      Charset UTF8 = Charset.forName("UTF-8");
      return source.A().clone().k0(UTF8);
    }

    @Override
    public e0_2 intercept(x_2.a_2 chain) throws IOException {
      checkNetwork();
      e0_2 response = chain.b(chain.h());
      // Only 200 responses whose body starts with '[' are unwrapped; everything else passes
      // through unchanged.
      if (response.f() == 200) {
        String body = readBody(response);
        if (!body.isEmpty() && body.charAt(0) == '[') {
          return unwrapResponse(response, body);
        }
      }
      return response;
    }
  }
}
