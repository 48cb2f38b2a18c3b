package app.background;

/**
 * Call hook with two modes. Mode 0 flags requests whose User-Agent mentions curl, and mode 1
 * stores unit under i2.b_2.a in the call attributes.
 */
public final class UserAgentFilter extends E2.j implements M2.d_2 {
    public Q1.w_2 call;
    public final int mode;

    public UserAgentFilter(int arity, C2.d_2 completion, int mode) {
        this.mode = mode;
        super(arity, completion);
    }

    @Override
    public final Object m(Object obj, Object obj2, Object obj3) {
        int mode = this.mode;
        Q1.q_2 hookContext = (Q1.q_2) obj;
        Q1.w_2 applicationCall = (Q1.w_2) obj2;
        C2.d_2 continuation = (C2.d_2) obj3;
        switch (mode) {
            case 0: {
                UserAgentFilter filter = new UserAgentFilter(3, continuation, 0);
                filter.call = applicationCall;
                y2.x_2 unit = y2.x_2.a;
                filter.t(unit);
                return unit;
            }
            default: {
                UserAgentFilter filter2 = new UserAgentFilter(3, continuation, 1);
                filter2.call = applicationCall;
                y2.x_2 unit = y2.x_2.a;
                filter2.t(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object t(Object obj) {
        y2.x_2 unit = y2.x_2.a;
        switch (mode) {
            case 0: {
                y2.a_2.e(obj);
                Q1.w_2 applicationCall = this.call;
                k2.l_2 headers = applicationCall.c().d();
                String[] headerNames = E1.v_2.a;
                // The header may be absent. A null value is checked before matching, and such
                // requests stay unflagged.
                String userAgent = headers.e("User-Agent");
                // marks requests coming from curl
                if (userAgent != null && c4.l_2.P0(userAgent, "curl", true)) {
                    applicationCall.C().f(FileTransfers.CURL_REQUEST_KEY, Boolean.TRUE);
                }
                return unit;
            }
            default: {
                y2.a_2.e(obj);
                Q1.b_2 applicationCall = this.call;
                k2.a_2 key = i2.b_2.a;
                // Runs for every call in mode 1 and sets the same key each time, so the value is
                // overwritten, not added to.
                applicationCall.C().f(key, unit);
                return unit;
            }
        }
    }
}
