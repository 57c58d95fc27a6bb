/*
 * Shows a full-screen, swipeable gallery of one place's photos. onCreate reads the place name and
 * photo count from the launching intent and builds the list of photo addresses. It hands that list
 * to ImagePagerAdapter, which loads each page with Picasso into a zoomable PhotoView.
 * ZoomOutPageTransformer shrinks and fades pages as they slide, a TabLayout tied to the pager
 * marks the current page, and the toolbar's Up button finishes the activity.
 */
package com.dorlavex.duckintour;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Enlargedimage extends AppCompatActivity {

    private String name;
    /**
     * Photo count from the IMAGES extra; it only decides which photos beyond the first four are
     * added.
     */
    private int images;

    ArrayList<String> listimages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps this window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            name = bundle.getString("NAME");
            images = bundle.getInt("IMAGES");
        }
        // The title is the string resource named ttl plus the place name; if none exists the id is
        // 0 and getString throws, so every name passed in needs one.
        int id = getResources().getIdentifier("ttl"+name, "string", getPackageName());
        String title = getString(id);

        // Photos 1 to 4 are always listed and the checks below add more by count: images 6 gives
        // 1, 2, 3, 4, 5, 8, images 8 gives all eight, and 4 or less gives only the first four.
        listimages.add("https://www.photos.example/images/"+name+"1.jpg");
        listimages.add("https://www.photos.example/images/"+name+"2.jpg");
        listimages.add("https://www.photos.example/images/"+name+"3.jpg");
        listimages.add("https://www.photos.example/images/"+name+"4.jpg");
        if(images > 5)listimages.add("https://www.photos.example/images/"+name+"5.jpg");
        if(images > 6)listimages.add("https://www.photos.example/images/"+name+"6.jpg");
        if(images > 7)listimages.add("https://www.photos.example/images/"+name+"7.jpg");
        if(images > 4)listimages.add("https://www.photos.example/images/"+name+"8.jpg");

        setContentView(R.layout.activity_enlargedimage);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ViewPager2 viewPager2 = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);

        viewPager2.setAdapter(new ImagePagerAdapter(listimages));
        viewPager2.setPageTransformer(new ZoomOutPageTransformer());

        // One tab per page with an empty label, so the tabs only mark position; attach must come
        // after setAdapter because the mediator builds its tabs from the adapter.
        new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> tab.setText("")).attach();

    }

    public static class ZoomOutPageTransformer implements ViewPager2.PageTransformer {
        private static final float MIN_SCALE = 0.15f;
        private static final float MIN_ALPHA = 0.1f;

        /**
         * Position is the page's offset from centre in page widths, and pages beyond -1 or 1 are
         * hidden. Between them, scale is 1 minus the distance, floored at MIN_SCALE, and alpha
         * maps that scale linearly onto MIN_ALPHA to 1: at 0.5, scale is 0.5 and alpha about 0.47;
         * at 1, scale is 0.15 and alpha 0.1.
         */
        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();
            if (position < -1) {
                view.setAlpha(0);
            } else if (position <= 1) {
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                // The shift pulls the shrunken page back toward the centre: a left page moves
                // right by horzMargin minus half of vertMargin, and a right page moves left by the
                // same amount.
                if (position < 0) {
                    view.setTranslationX(horzMargin - vertMargin / 2);
                } else {
                    view.setTranslationX(-horzMargin + vertMargin / 2);
                }
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
            } else {
                view.setAlpha(0);
            }
        }
    }

    private static class ImagePagerAdapter extends RecyclerView.Adapter<ImagePagerAdapter.ViewHolder> {

        ArrayList<String> listimages;

        private ImagePagerAdapter (ArrayList<String> listimages) {
            this.listimages = listimages;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.enlargedimage, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // NO_CACHE and NO_STORE make Picasso skip the disk cache for both reading and writing,
            // so each bind downloads again; the placeholder shows while loading, and imageerror
            // replaces it if the load fails.
            Picasso.get()
                    .load(listimages.get(position))
                    .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                    .placeholder(R.drawable.progress_animation)
                    .error(R.drawable.imageerror)
                    .into(holder.photoView);
        }

        @Override
        public int getItemCount() {
            return listimages.size();
        }

        private static class ViewHolder extends RecyclerView.ViewHolder {
            PhotoView photoView;
            ViewHolder(View view) {
                super(view);
                photoView = view.findViewById(R.id.ivItem);
            }
        }
    }

    @Override                                           //on click multi function button
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
