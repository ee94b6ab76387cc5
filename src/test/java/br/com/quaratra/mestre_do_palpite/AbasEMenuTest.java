/*
 * Drives MainActivity with the default test data and Ana signed in. It checks the ranking list and
 * its row reuse, and the drawer entries that switch tabs, open MeusPalpites or finish the
 * activity. It also checks that the logout and revoke actions end at LoginActivity with the Google
 * account signed out.
 */
package br.com.quaratra.mestre_do_palpite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import br.com.quaratra.mestre_do_palpite.view.LoginActivity;
import br.com.quaratra.mestre_do_palpite.view.MeusPalpites;

import com.google.android.gms.auth.api.Auth;

import org.junit.Test;

public class AbasEMenuTest extends TesteApp {

    private static boolean contaConectada() {
        // With the Google sign-in classes in the stubs folder, silentSignIn answers at once with
        // the account last set through entrar. Because of that, get() never waits, and the result
        // fails once signOut or revokeAccess has cleared the account.
        return Auth.GoogleSignInApi.silentSignIn(null).get().isSuccess();
    }

    @Test
    public void classificacaoListaUsuariosPorPontos() throws Exception {
        iniciar(DADOS);
        MainActivity activity = abrirComo("Ana", "ana@mestre.com");

        RecyclerView lista = (RecyclerView) activity.findViewById(R.id.lista_rv2);
        // DADOS gives Beto 25 points and Ana 10, and the server lists users by points, highest
        // first, so Beto takes position 1.
        String[][] linhas = {{"1", "Colorado EC", "Beto", "25"}, {"2", "Tricolor FC", "Ana", "10"}};
        // Column ids in the same order as each row of linhas: position, team, user name, points.
        int[] ids = {R.id.posicao_user, R.id.nomeTimeUser, R.id.nomeUser, R.id.pontosUser};
        assertEquals(2, lista.getAdapter().getItemCount());
        for (int i = 0; i < linhas.length; i++) {
            // This gives null for a row that isn't laid out; both rows fit on the screen.
            View linha = lista.findViewHolderForAdapterPosition(i).itemView;
            for (int j = 0; j < ids.length; j++) {
                assertEquals(linhas[i][j], texto(linha, ids[j]));
            }
        }

        // a linha de Beto, já com a foto dele, é reaproveitada para Ana, que não tem foto
        RecyclerView.ViewHolder reaproveitada = lista.findViewHolderForAdapterPosition(0);
        ImageView foto = (ImageView) reaproveitada.itemView.findViewById(R.id.imageUser_menu);
        foto.setImageDrawable(new ColorDrawable(Color.BLUE));
        lista.getAdapter().bindViewHolder(reaproveitada, 1);
        // Ana's foto is '' in DADOS, so binding her must clear the image itself. A leftover
        // drawable means a reused row shows another user's photo.
        assertNull(foto.getDrawable());
    }

    @Test
    public void menuLateralTrocaAbasAbrePalpitesESai() throws Exception {
        iniciar(DADOS);
        MainActivity activity = abrirComo("Ana", "ana@mestre.com");
        ViewPager abas = (ViewPager) activity.findViewById(R.id.viewpager);

        menuLateral(activity, R.id.nav_classificação);
        // The classification entry shows tab 1, and the games entry shows tab 0.
        assertEquals(1, abas.getCurrentItem());
        menuLateral(activity, R.id.nav_jogos);
        assertEquals(0, abas.getCurrentItem());
        menuLateral(activity, R.id.nav_palpites);
        assertEquals(MeusPalpites.class.getName(), proximaTela(activity));
        menuLateral(activity, R.id.nav_sair);
        assertTrue(activity.isFinishing());

        // A fresh activity is needed because the one above is already finishing; the settings item
        // of the options menu must finish it too.
        activity = abrirComo("Ana", "ana@mestre.com");
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutPeloMenuLateralEPeloMenuDeOpcoes() throws Exception {
        iniciar(DADOS);
        MainActivity activity = abrirComo("Ana", "ana@mestre.com");
        menuLateral(activity, R.id.nav_logout);
        assertEquals(LoginActivity.class.getName(), proximaTela(activity));
        assertFalse(contaConectada());

        // Signs in again, since the drawer logout left no account.
        activity = abrirComo("Ana", "ana@mestre.com");
        shadowOf(activity).clickMenuItem(R.id.action_logout);
        assertEquals(LoginActivity.class.getName(), proximaTela(activity));
        assertFalse(contaConectada());
    }

    @Test
    public void revogarAcessoPeloCabecalho() throws Exception {
        iniciar(DADOS);
        MainActivity activity = abrirComo("Ana", "ana@mestre.com");
        View cabecalho = ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0);

        cabecalho.findViewById(R.id.revogar_menu).performClick();
        assertEquals(LoginActivity.class.getName(), proximaTela(activity));
        assertFalse(contaConectada());
    }
}
