/*
 * Shows one enlarged image, either a remote webcam picture or a bundled slope image, chosen by
 * whether the URL extra is empty. onCreate puts the single address in a list and gives it to
 * ImagePagerAdapter, which loads it with Picasso into a zoomable PhotoView inside a ViewPager2.
 * Maximized and Minimized hide or restore the toolbar and swap the two toggle icons.
 */
package com.dorlavex.duckintour;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Enlargedwebcam extends AppCompatActivity {

    private String name, url;
    ArrayList<String> list = new ArrayList<>();
    private Toolbar toolBar;
    private ImageView ivMaximized, ivMinimized;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Both NAME and URL are expected; URL must not be null, since isEmpty is called on it
        // below.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            name = bundle.getString("NAME");
            url = bundle.getString("URL");
        }

        setContentView(R.layout.activity_enlargedwebcam);

        toolBar = findViewById(R.id.toolbar);
        ivMaximized = findViewById(R.id.imgMaximized);
        ivMinimized = findViewById(R.id.imgMinimized);

        // An empty URL means local mode. The title comes from the ttl plus name string, and the
        // image is the drawable named name plus slope (name abc gives abcslope), loaded through an
        // android.resource URI. Both toggle icons are removed.
        if(url.isEmpty()){
            int id = getResources().getIdentifier("ttl"+name, "string", getPackageName());
            String title = getString(id);
            toolBar.setTitle(title);

            list.add(Uri.parse("android.resource://"+getPackageName()+"/drawable/"+name+"slope").toString());

            ivMaximized.setVisibility(View.GONE);
            ivMinimized.setVisibility(View.GONE);
        }else{
            // Otherwise the name is shown as the title exactly as passed, and the URL is loaded
            // directly.
            toolBar.setTitle(name);
            list.add(url);
        }

        ViewPager2 viewPager2 = findViewById(R.id.viewPager);

        viewPager2.setAdapter(new ImagePagerAdapter(list));

        setSupportActionBar(toolBar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy and shows one page per entry; here the
     * list always holds exactly one entry.
     */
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
            // Each bind bypasses the disk cache for reading and writing, so a reopened page
            // fetches a fresh picture.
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

    /**
     * Hides the toolbar and swaps the icons so only the restore icon is visible; Minimized
     * reverses all three changes.
     */
    public void Maximized(View view){
        toolBar.setVisibility(View.GONE);
        ivMaximized.setVisibility(View.INVISIBLE);
        ivMinimized.setVisibility(View.VISIBLE);
    }

    public void Minimized(View view){
        toolBar.setVisibility(View.VISIBLE);
        ivMaximized.setVisibility(View.VISIBLE);
        ivMinimized.setVisibility(View.INVISIBLE);
    }
}
