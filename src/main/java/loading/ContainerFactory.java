package loading;

import android.content.Context;

import androidx.annotation.NonNull;

import com.opera.ad.view.AdContainerView;

/**
 * Builds the container an html ad is shown in.
 */
public interface ContainerFactory {

    boolean isMraid();

    @NonNull
    AdContainerView createContainer(@NonNull Context context);

    @NonNull
    String getContent();
}
