/*
 * Shows a seven-page introduction before the app starts. onCreate fills three parallel lists
 * (upper text, image URI string, lower text) one page at a time and hands them to a RecyclerView
 * adapter that backs a ViewPager2. A TabLayout is linked to the pager as a page indicator. Both
 * the page-change callback and the nextItem click handler swap the visible button from advancing
 * to finishing once the last page, index 6, is reached, and startApp closes the activity.
 */
package com.dorlavex.duckintour;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class Onboarding extends AppCompatActivity {

    private Button btNextitem, btStartapp;
    private ViewPager2 viewPager;

    /**
     * The three lists are parallel: index i in each holds the pieces of page i, so entries must be
     * added in the same order and in equal numbers. The adapter counts pages from listivitems
     * alone.
     */
    ArrayList<String> listtvitems1 = new ArrayList<>(), listivitems = new ArrayList<>(), listtvitems2 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        //Create the lists for the viewpager adapter
        listtvitems1.add(getString(getResources().getIdentifier("onboarding11", "string", getPackageName())));
        // The image is kept as an android.resource URI string made from the package name and a
        // numeric resource id, and onBindViewHolder parses it back to a Uri. The order of these
        // adds sets the page order.
        listivitems.add((Uri.parse("android.resource://" + getPackageName() + "/2131231139")).toString());
        listtvitems2.add(getString(getResources().getIdentifier("onboarding12", "string", getPackageName())));
        listtvitems1.add(getString(getResources().getIdentifier("onboarding21", "string", getPackageName())));
        listivitems.add((Uri.parse("android.resource://" + getPackageName() + "/2131231140")).toString());
        listtvitems2.add(getString(getResources().getIdentifier("onboarding22", "string", getPackageName())));
        listtvitems1.add(getString(getResources().getIdentifier("onboarding31", "string", getPackageName())));
        listivitems.add((Uri.parse("android.resource://" + getPackageName() + "/2131231141")).toString());
        listtvitems2.add(getString(getResources().getIdentifier("onboarding32", "string", getPackageName())));
        listtvitems1.add(getString(getResources().getIdentifier("onboarding41", "string", getPackageName())));
        listivitems.add((Uri.parse("android.resource://" + getPackageName() + "/2131231142")).toString());
        listtvitems2.add(getString(getResources().getIdentifier("onboarding42", "string", getPackageName())));
        listtvitems1.add(getString(getResources().getIdentifier("onboarding51", "string", getPackageName())));
        listivitems.add((Uri.parse("android.resource://" + getPackageName() + "/2131231143")).toString());
        listtvitems2.add(getString(getResources().getIdentifier("onboarding52", "string", getPackageName())));
        listtvitems1.add(getString(getResources().getIdentifier("onboarding61", "string", getPackageName())));
        listivitems.add((Uri.parse("android.resource://" + getPackageName() + "/2131231144")).toString());
        listtvitems2.add(getString(getResources().getIdentifier("onboarding62", "string", getPackageName())));
        listtvitems1.add(getString(getResources().getIdentifier("onboarding71", "string", getPackageName())));
        listivitems.add((Uri.parse("android.resource://" + getPackageName() + "/2131231145")).toString());
        listtvitems2.add(getString(getResources().getIdentifier("onboarding72", "string", getPackageName())));

        //Find the views
        viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        btStartapp = findViewById(R.id.btnStartapp);
        btNextitem = findViewById(R.id.btnNextitem);

        //Implement the Viewpager2
        viewPager.setAdapter(new ViewPagerAdapter(listtvitems1, listivitems, listtvitems2));

        //Implement the TabLayout bound to a viewpager2 using a TabLayoutMediator
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText("")).attach();

        //OnPageChangeCallback to show or hide the btNextitem and btStartapp
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Seven pages give indices 0 to 6, so 6 is the last page. Adding or removing a
                // page means changing this number here and in nextItem.
                if (position == 6) {
                    btNextitem.setVisibility(View.INVISIBLE);
                    btStartapp.setVisibility(View.VISIBLE);
                } else {
                    btNextitem.setVisibility(View.VISIBLE);
                    btStartapp.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    //Create a viewpager adapter to manage the views
    private static class ViewPagerAdapter extends RecyclerView.Adapter<ViewPagerAdapter.ViewHolder> {

        /**
         * These fields refer to the activity's own lists, since only references are assigned, so
         * the adapter sees the same entries.
         */
        ArrayList<String> listtvitems1, listivitems, listtvitems2;

        private ViewPagerAdapter(ArrayList<String> listtvitems1, ArrayList<String> listivitems, ArrayList<String> listtvitems2) {
            this.listtvitems1 = listtvitems1;
            this.listivitems = listivitems;
            this.listtvitems2 = listtvitems2;
        }

        @NonNull
        @Override
        public ViewPagerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.onboarding, parent, false);
            return new ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull ViewPagerAdapter.ViewHolder holder, int position) {

            holder.textView1.setText(listtvitems1.get(position));
            holder.imageView.setImageURI(Uri.parse(listivitems.get(position)));
            holder.textView2.setText(listtvitems2.get(position));

        }

        @Override
        public int getItemCount() {
            // The page count comes from the image list only, so seven pages here.
            return listivitems.size();
        }

        /**
         * Keeps the three child views found once per inflated page, so binding does not repeat
         * findViewById.
         */
        private static class ViewHolder extends RecyclerView.ViewHolder {

            @SuppressWarnings("SpellCheckingInspection")
            TextView textView1, textView2;
            ImageView imageView;

            ViewHolder(@NonNull View itemView) {

                super(itemView);

                //Find the main views
                textView1 = itemView.findViewById(R.id.tvItem1);
                imageView = itemView.findViewById(R.id.ivItem);
                textView2 = itemView.findViewById(R.id.tvItem2);

            }

        }

    }


    //Define methods to pass to the android:onClick
    public void nextItem(View view) {
        // Moves one page forward with a smooth scroll. The current item is read again afterwards,
        // and on the last page the buttons get the same state the page-change callback sets.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        if (viewPager.getCurrentItem() == 6) {
            btNextitem.setVisibility(View.INVISIBLE);
            btStartapp.setVisibility(View.VISIBLE);
        }
    }

    public void startApp(View view) {
        // Closes the activity and returns to whatever started it, with no result passed back.
        finish();
    }

}
