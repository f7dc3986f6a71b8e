package app.config;

import com.prinorix.app.App;

import e.e.k.cue.ProductCue;

import java.util.List;

/**
 * Adds the products of the response to the catalog's available products.
 */
public final class ProductsConsumer implements h.a.i0.d_2 {

        public final ConfigurationLoader owner;

        public ProductsConsumer(ConfigurationLoader owner) {
            this.owner = owner;
        }

        @Override
        public final void accept(Object o) {
            App.instance.services.getProductCatalog().availableProducts.addAll((List<ProductCue>) o);
        }
    }
