/*
 * Supplies a two-page, state-saving pager whose page count is fixed at two. Position 0 builds a
 * rodada_fragment titled "Rodada" and position 1 builds a classificacao_fragment titled
 * "Classificação". getItem creates a new fragment instance on each call, and getPageTitle reads a
 * title array in the same order.
 */
package br.com.quaratra.mestre_do_palpite.fragment_jogos;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
     final int PAGE_COUNT = 2;
    private Context context;
    public MyFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }
    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 leaves this null, and it is returned as is.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new rodada_fragment();
                break;
            case 1:
                fragment = new classificacao_fragment();
                break;
        }
        return fragment;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        String tabTitles[] = new String[] { "Rodada", "Classificação"};
        // The position indexes the array directly, so titles line up with getItem only while both
        // keep the same order.
        return tabTitles[position];
    }

}
