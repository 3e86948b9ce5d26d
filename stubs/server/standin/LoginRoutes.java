// Part of the API server stand-in: the experiment service the sign-in route asks (a user's or a guest's
// branch of an experiment, and the sign-in / sign-up of a guest tracked against the account it became).
package standin;

import com.google.gson.JsonObject;

final class LoginRoutes {
    private LoginRoutes() {
    }

    static void install(ApiServerStandIn server) {
        Store store = server.store;

        // a user's (or guest's) branch of an experiment: given on the first ask, the same ever after
        server.route("POST", "/api/fortune", c -> {
            String experiment = c.param("experiment");
            if (experiment == null || c.param("user") == null) return ApiServerStandIn.error(400, "NO_EXPERIMENT_OR_USER");
            JsonObject data = new JsonObject();
            data.addProperty("name", experiment);
            data.addProperty("uid", store.branchOf(c.param("user"), experiment));
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.add("data", data);
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("GET", "/track", c -> {
            String guestId = c.param("attributes[guest_id]");
            if (guestId == null || c.param("user") == null) return ApiServerStandIn.error(400, "NO_GUEST_OR_USER");
            store.trackGuest(guestId, c.param("event"), c.param("user"));
            return ApiServerStandIn.ok(Routes.status(true).toString());
        });
    }
}
