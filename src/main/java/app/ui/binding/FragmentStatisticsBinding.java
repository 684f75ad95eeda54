/*
 * Gives typed access to the views of the fragment_statistics layout: a LinearLayout root with a
 * FrameLayout for ads, a RecyclerView, a SwipeRefreshLayout and a title TextView. Both inflate
 * methods end in bind, which finds the four children in that order. bind throws, naming the first
 * id that is missing; otherwise it casts the root and builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lanbenia.jiepaiqi.R;

public final class FragmentStatisticsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from the id swip.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView titleText;

  public FragmentStatisticsBinding(@NonNull LinearLayout root, @NonNull FrameLayout adsContainer,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView titleText) {
    this.root = root;
    this.adsContainer = adsContainer;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout parameters, and the returned view is
    // the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent makes this call throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // Remembers the id of each view looked up so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.ads_container;
      FrameLayout adsContainer = rootView.findViewById(id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swip;
      // findViewById searches the whole subtree, so the SwipeRefreshLayout is found however deeply
      // it is nested under the root.
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentStatisticsBinding((LinearLayout) rootView, adsContainer, recyclerView,
          swipeRefresh, titleText);
    }
    // For example, when ads_container and recycler_view are found but swip is not, id still holds
    // R.id.swip and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
