package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Tries a request again after an I/O failure or a 5xx answer, up to retries more times. Also
 * picks the fallback for a failed media load (evaluate).
 */
public final class RetryPolicy implements Interceptor {
    public final int retries;

    public RetryPolicy(int retries) {
        this.retries = retries;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        for (int attempt = 0; ; attempt++) {
            try {
                Response response = chain.proceed(chain.request());
                if (response.code() < 500 || attempt >= retries) return response;
                response.close();
            } catch (IOException e) {
                // A canceled call stops at once; otherwise the last failure is the one thrown.
                if (attempt >= retries || chain.call().isCanceled()) throw e;
            }
        }
    }

    /**
     * A failed load with one of the HTTP codes that a retry cannot mend excludes its track for a
     * minute (status 2), while another track is left to play; otherwise there is no fallback.
     */
    public static RetryResult evaluate(RetryBudget budget, BoundedPool info) {
        if (!(info.error instanceof StatusIOException)) return null;
        int code = ((StatusIOException) info.error).code;
        boolean final4xx5xx = code == 403 || code == 404 || code == 410 || code == 416 || code == 500 || code == 503;
        return final4xx5xx && budget.numberOfTracks - budget.numberOfExcludedTracks > 1 ? new RetryResult(2, 60000L) : null;
    }
}
