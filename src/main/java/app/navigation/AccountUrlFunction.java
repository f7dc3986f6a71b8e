package app.navigation;

import h.a.i0.g_2;

/**
 * Prefixes a domain with the account subdomain URL
 */
public final class AccountUrlFunction implements g_2 {
    public static final AccountUrlFunction instance = new AccountUrlFunction();

    @Override
    public Object apply(Object item) {
        return "https://account." + ((String) item);
    }
}
