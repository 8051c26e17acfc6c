package unnamed;

/** What RealCall.execute() returns; callers hold it as a Response or as a Request. */
public final class Response extends Request {
    public Response(okhttp3.Response response) {
        super(response);
    }
}
