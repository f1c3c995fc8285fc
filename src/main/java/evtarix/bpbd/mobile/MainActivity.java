/*
 * Builds the start screen: a ViewPager whose adapter makes a new fragment for each position and
 * hands it that position under "pos", plus a button that starts PrakiraanCuacaActivity. Nothing is
 * fetched here.
 */
package evtarix.bpbd.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The start: the seven guidance pages in a pager, and a button to the weather forecast.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * This is the page count the adapter reports. The pager never asks getItem for a position at
     * or beyond it.
     */
    private static final int JUMLAH_PANDUAN = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for
        // that position yet. The position therefore travels in the arguments Bundle, which is kept
        // when fragments are restored, rather than in a field.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                args.putInt("pos", position);
                PanduanFragment fragment = new PanduanFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return JUMLAH_PANDUAN;
            }
        });

        findViewById(R.id.btnCuaca).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, PrakiraanCuacaActivity.class));
            }
        });
    }
}
