package unnamed;

/** Changes to an answer; build() makes the changed copy. */
public final class ResponseBuilder {
    public final okhttp3.Response.Builder builder;
    public ResponseBody body;

    public ResponseBuilder(okhttp3.Response response, ResponseBody body) {
        this.builder = response.newBuilder();
        this.body = body;
    }

    public Response build() {
        return new Response(builder.body(body == null ? null : body.body).build());
    }
}
