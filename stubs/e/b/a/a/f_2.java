// Stand-in for the store billing library's SkuDetails (obfuscated name e.b.a.a.f_2): the store's
// details of one product, its SKU with price and title.
package e.b.a.a;

public class f_2 {
    private final String sku;
    private final String price;
    private final String title;

    public f_2(String sku, String price, String title) {
        this.sku = sku;
        this.price = price;
        this.title = title;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
