package app.store;

import com.prinorix.app.App;

import app.core.billing.ProductCatalog;
import e.e.k.cue.ProductCue;

import java.util.ArrayList;
import java.util.List;

/**
 * The store as the configuration's product catalog holds it; read anew on each call, so it follows
 * the catalog as the configuration loader refills it.
 */
public class ContentStoreImpl implements ContentStore {

    @Override
    @SuppressWarnings("unchecked")
    public List<ProductCue> getProducts() {
        ProductCatalog catalog = App.instance.services.getProductCatalog();
        return (List<ProductCue>) catalog.streamProducts().f(h.a.j0.d0.c());
    }

    @Override
    public List<ProductCue> getPurchasedProducts() {
        return new ArrayList<>(App.instance.services.getProductCatalog().purchasedProducts);
    }
}
