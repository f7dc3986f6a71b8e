package app.api;

import app.data.ContentLoader;
import app.network.EndpointRegistry;
import app.network.request.ApiRequest;

import d.c0.f_2;
import e.e.k.cue.ProductCue;

/**
 * Builds the address of the payment page for a product on offer: the "payment" endpoint with the
 * device and the product in the query, as the upgrade web view opens it.
 */
public class ProductOfferingMapper {
    public final EndpointRegistry endpoints;
    public final ContentLoader client;

    public ProductOfferingMapper(EndpointRegistry endpoints, ContentLoader client) {
        this.endpoints = endpoints;
        this.client = client;
    }

    /**
     * Null for a null product.
     */
    public String toUrl(ProductCue product) {
        if (product == null) {
            return null;
        }
        ApiRequest request = client.createRequest(endpoints.find("payment"));
        request.params.put("device_id", String.valueOf(f_2.h()));
        request.addParam("product_id", product.getId());
        request.addParam("sku", product.getSku());
        request.addParam("purchase_type", product.getPurchaseType());
        request.addParam("reference_id", product.getReferenceId());
        request.addParam("reference_type", product.getReferenceType());
        return request.getUri().toString();
    }
}
