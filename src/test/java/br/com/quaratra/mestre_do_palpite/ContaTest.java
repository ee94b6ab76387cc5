/*
 * Follows the account screens across activities: sign-in in LoginActivity through a Google result,
 * team creation in Criar_time against the test server, and the MeusPalpites list. abrirProximaTela
 * takes the intent an activity just started, checks its target and builds that activity from it.
 * This is how each test moves from one screen to the next.
 */
package br.com.quaratra.mestre_do_palpite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import br.com.quaratra.mestre_do_palpite.modelo.Usuario;
import br.com.quaratra.mestre_do_palpite.view.Criar_time;
import br.com.quaratra.mestre_do_palpite.view.LoginActivity;
import br.com.quaratra.mestre_do_palpite.view.MeusPalpites;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ContaTest extends TesteApp {

    private static <T extends Activity> T abrirProximaTela(Activity activity, Class<T> tela) {
        // Robolectric removes the intent it returns, so a later call sees only activities started
        // after this one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(tela.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(tela, intent).setup().get();
    }

    @Test
    public void loginEscolheContaEAbreMainActivity() throws Exception {
        iniciar(DADOS);
        // With no account, MainActivity sends the user to LoginActivity.
        LoginActivity login = abrirProximaTela(abrirComo(null, null), LoginActivity.class);

        login.findViewById(R.id.botao_login).performClick();
        Intent pedido = shadowOf(login).getNextStartedActivity();
        assertEquals(GoogleSignInApi.ACAO_LOGIN, pedido.getAction());

        // A cancel with no data gives a failed sign-in result, so only a toast follows and no
        // screen opens.
        shadowOf(login).receiveResult(pedido, Activity.RESULT_CANCELED, null);
        assertEquals("Não foi possível iniciar sessão", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        shadowOf(login).receiveResult(pedido, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignInApi.EXTRA_NOME, "Ana").putExtra(GoogleSignInApi.EXTRA_EMAIL, "ana@mestre.com"));
        MainActivity main = abrirProximaTela(login, MainActivity.class);
        assertNull(shadowOf(main).getNextStartedActivity());
        // Ana is user 1 in DADOS.
        assertEquals(1, MainActivity.ID_USER);
    }

    @Test
    public void criarTimeGuardaUsuarioNovo() throws Exception {
        iniciar(DADOS);
        // Caio's e-mail is not in DADOS, so MainActivity forwards to Criar_time.
        Criar_time tela = abrirProximaTela(abrirComo("Caio", "caio@mestre.com"), Criar_time.class);

        tela.findViewById(R.id.botao_criar).performClick();
        assertEquals("Digite o nome do seu time!", ShadowToast.getTextOfLatestToast());

        // Clears the earlier toast, since esperarToast waits only while no toast exists.
        ShadowToast.reset();
        ((EditText) tela.findViewById(R.id.nome_time)).setText("Leões FC");
        tela.findViewById(R.id.botao_criar).performClick();
        assertEquals("Time criado com Sucesso!", esperarToast());
        // DADOS holds Ana and Beto, so the new user is appended third.
        Usuario novo = servidor.dados.usuarios.get(2);
        assertEquals("Caio", novo.getNome());
        assertEquals("caio@mestre.com", novo.getEmail());
        assertEquals("Leões FC", novo.getTime());

        MainActivity main = abrirProximaTela(tela, MainActivity.class);
        assertNull(shadowOf(main).getNextStartedActivity());
        // The id saved under "id" must match the one the server gave the new user.
        assertEquals(novo.getId_usuario(), PreferenceManager.getDefaultSharedPreferences(main).getInt("id", 0));

        // o mesmo e-mail outra vez: o servidor recusa
        ShadowToast.reset();
        // The finished screen still holds "Leões FC" and the same preferences, so the same user is
        // posted again.
        tela.findViewById(R.id.botao_criar).performClick();
        assertEquals("Erro ao realizar o Cadastro!", esperarToast());
        assertEquals(3, servidor.dados.usuarios.size());
    }

    @Test
    public void meusPalpitesListaSoOsDoUsuario() throws Exception {
        // Adds Ana's guess on game 1 at the front of the list. With her guess 4 on game 2 she has
        // two, and Beto's guess 5 is left out.
        iniciar(DADOS.replace("palpites:[", "palpites:[{id_palpite:9,user_id:1,jogo_id:1,r1:1,r2:0},"));
        MainActivity main = abrirComo("Ana", "ana@mestre.com");
        menuLateral(main, R.id.nav_palpites);

        ListAdapter palpites = ((ListView) abrirProximaTela(main, MeusPalpites.class).findViewById(R.id.lista_palpites)).getAdapter();
        assertEquals(2, palpites.getCount());
        // Each item reads "Jogo <game id>: <r1> X <r2>", in the server's list order.
        assertEquals("Jogo 1: 1 X 0", palpites.getItem(0));
        assertEquals("Jogo 2: 2 X 1", palpites.getItem(1));
    }
}
