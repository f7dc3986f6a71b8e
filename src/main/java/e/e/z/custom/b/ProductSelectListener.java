package e.e.z.custom.b;

import android.view.View;

import com.prinorix.ui.view.custom.ProductsLayout;

/**
 * Click on a product of a ProductsLayout: the clicked product becomes the selected one.
 */
public final class ProductSelectListener implements View.OnClickListener {

    public final ProductsLayout layout;

    public ProductSelectListener(ProductsLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        layout.select(view);
    }
}
