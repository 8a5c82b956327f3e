package app.childdetail;

import a8.e_2;

import b9.f;

import com.dordenix.garvelor.ui.feed.detail.ChildDetailEntryPoint;

import v7.b0_2;

public interface PhotoPreviewRepository {

    /**
     * Both Object-returning methods carry their result type only in the continuation parameter.
     */
    Object loadPreview(e_2<? super b0_2> continuation);

    Object checkEligibility(e_2<? super Boolean> continuation);

    f<ChildDetailEntryPoint> observeItems();
}
