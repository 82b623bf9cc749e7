/*
 * Shows a dialog with a News item's description and image, and closes when its close button is
 * pressed. setNews must be called before the view is created, because onViewCreated reads the news
 * fields directly.
 */
package lv.pasts.app.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import lv.pasts.app.R;
import lv.pasts.app.data.model.News;
import lv.pasts.app.mvp.BaseDialogFragment;

public class NewFuncDialog extends BaseDialogFragment {

    @BindView(R.id.dlg_new_func_image)
    ImageView dlg_new_func_image;

    @BindView(R.id.dialog_new_func_descr)
    TextView dialog_new_func_descr;

    @OnClick(R.id.close_button)
    void close(){
        dismiss();
    }

    private News news;
    MainActivity mainActivity;

    public void setNews(News news){
        this.news = news;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dialog_new_func_descr.setText(news.getDescription());
        // fit() scales the image to the ImageView's measured size, so Picasso waits until layout
        // has measured the view before it loads.
        Picasso.get().load(news.getImageUrl()).fit().into(dlg_new_func_image);

    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_new_functionality;
    }
}
