/*
 * Inflates dialog_invoice_number through DataBindingUtil, then checks the binding it returns: its
 * concrete type, that the root view maps back to it, and that each bound field is the same object
 * findViewById finds under the root. The last three checks go through bottomLayout, the binding of
 * an included layout, whose root and buttons must also be the views found under the outer root.
 */
package app.mobi.getassist.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.mobi.getassist.R;

/**
 * Inflating a data-binding layout goes through the root mapper, the app's mapper and the layout's
 * Impl, which must hand back its views, those of an included layout too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingInflateTest {

  @Test
  public void inflateFindsViewsAndIncludedBinding() {
    Application context = RuntimeEnvironment.getApplication();
    // The FrameLayout is only a parent for layout parameters; with attachToRoot false, getRoot()
    // is the layout's own root view.
    DialogInvoiceNumberBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
        R.layout.dialog_invoice_number, new FrameLayout(context), false);

    assertTrue(binding instanceof DialogInvoiceNumberBindingImpl);
    View root = binding.getRoot();
    // assertSame, not equals: the root must map back to this very binding object.
    assertSame(binding, DataBindingUtil.getBinding(root));
    assertNotNull(binding.prefixEditText);
    assertSame(root.findViewById(R.id.prefixEditText), binding.prefixEditText);
    assertSame(root.findViewById(R.id.NumberPercentEditText), binding.NumberPercentEditText);
    assertSame(root.findViewById(R.id.mainContainer), binding.mainContainer);
    assertSame(root.findViewById(R.id.bottomLayout), binding.bottomLayout.getRoot());
    assertSame(root.findViewById(R.id.nextButton), binding.bottomLayout.nextButton);
    assertSame(root.findViewById(R.id.backButton), binding.bottomLayout.backButton);
  }
}
