/*
 * Checks where MainActivity sends each user on start. A known e-mail stays and sees its header and
 * the open round's games, an unknown e-mail goes to Criar_time, and no account or no server goes
 * to LoginActivity.
 */
package br.com.quaratra.mestre_do_palpite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.quaratra.mestre_do_palpite.view.Criar_time;
import br.com.quaratra.mestre_do_palpite.view.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends TesteApp {

    @Test
    public void usuarioConhecidoVeCabecalhoEJogosDaRodada() throws Exception {
        iniciar(DADOS);
        MainActivity activity = abrirComo("Ana", "ana@mestre.com");

        View cabecalho = ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Ana", texto(cabecalho, R.id.nomeLogin_menu));
        assertEquals("ana@mestre.com", texto(cabecalho, R.id.emailLogin_menu));
        // Round id 7 from DADOS is shown as "7º Rodada".
        assertEquals("7º Rodada", texto(activity, R.id.texto_rodada));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.lista_rv)).getAdapter().getItemCount());
        // Null means the activity started no other screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void usuarioDesconhecidoVaiCriarTime() throws Exception {
        iniciar(DADOS);
        assertEquals(Criar_time.class.getName(), proximaTela(abrirComo("Caio", "caio@mestre.com")));
    }

    @Test
    public void semContaOuSemServidorVaiParaLogin() throws Exception {
        // There is no iniciar here, so this part runs with no server and no signed-in account.
        assertEquals(LoginActivity.class.getName(), proximaTela(abrirComo(null, null)));

        assertEquals(LoginActivity.class.getName(), proximaTela(abrirComo("Ana", "ana@mestre.com")));
        assertTrue(ShadowToast.showedToast("Não foi possível completar seu login, por favor entre em contato com os desenvolvedores do aplicativo."));
        // With an account but no server, two toasts appear: showedToast finds the first of them,
        // and the connection message is the last.
        assertEquals("Você não tem acesso a internet", ShadowToast.getTextOfLatestToast());
    }
}
