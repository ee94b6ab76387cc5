/*
 * Tests the round screen of MainActivity: the open round of DADOS with its editable guess rows, a
 * closed round whose rows show results and points, and the moment a round closes. It also covers
 * server failures and saving a new or edited guess. Rows come from lista_rv by adapter position,
 * and reaproveitar rebinds a row to another game to check that binding resets whatever it set
 * before.
 */
package br.com.quaratra.mestre_do_palpite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import br.com.quaratra.mestre_do_palpite.adapter.todosjogos_Adapter;
import br.com.quaratra.mestre_do_palpite.modelo.Palpite;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RodadaTest extends TesteApp {

    private static View linha(Activity activity, int posicao) {
        RecyclerView lista = (RecyclerView) activity.findViewById(R.id.lista_rv);
        // findViewHolderForAdapterPosition gives null for a position not laid out, so the position
        // must be on screen.
        return lista.findViewHolderForAdapterPosition(posicao).itemView;
    }

    // o RecyclerView reaproveita a linha de um jogo para mostrar outro
    private static View reaproveitar(Activity activity, int de, int para) {
        RecyclerView lista = (RecyclerView) activity.findViewById(R.id.lista_rv);
        RecyclerView.ViewHolder linha = lista.findViewHolderForAdapterPosition(de);
        lista.getAdapter().bindViewHolder(linha, para);
        return linha.itemView;
    }

    @Test
    public void rodadaAbertaMostraJogosEPalpitesFeitos() throws Exception {
        iniciar(DADOS);
        MainActivity activity = abrirComo("Ana", "ana@mestre.com");

        // Built from data_final and hora_final of round 7 in DADOS.
        assertEquals("Está rodada estará aberta até dia 31/12/2099 (18:00)", texto(activity, R.id.horario_rodada));
        View coringa = linha(activity, 0), normal = linha(activity, 1);
        assertEquals("Grêmio", texto(coringa, R.id.time_home));
        assertEquals("Inter", texto(coringa, R.id.time_visitante));
        // The game info is followed by its points: a coringa game gives 5 for an exact score and 2
        // for the right winner, and a normal game gives 3 and 1.
        assertEquals("Domingo 16h (cravada 5pt, vitoria 2pt)", texto(coringa, R.id.infor_jogo));
        assertEquals("X", texto(coringa, R.id.vsbt));
        assertEquals("Sábado 19h (cravada 3pt, vitoria 1pt)", texto(normal, R.id.infor_jogo));
        assertEquals("2", texto(normal, R.id.palpite1));
        assertEquals("1", texto(normal, R.id.palpite2));
        // Ana already has a 2 X 1 guess on game 2, so its button reads Editar instead of X.
        assertEquals("Editar", texto(normal, R.id.vsbt));

        // The row of game 2, holding Ana's guess, is rebound to game 1, where she has none, so its
        // scores must come back empty.
        View reaproveitada = reaproveitar(activity, 1, 0);
        assertEquals("", texto(reaproveitada, R.id.palpite1));
        assertEquals("", texto(reaproveitada, R.id.palpite2));
        assertEquals("X", texto(reaproveitada, R.id.vsbt));
    }

    // cada jogo cai numa regra de pontos; o palpite de cada um é 2 X 1, salvo no empate e no jogo ainda sem resultado
    @Test
    @Config(qualifiers = "h2000dp")
    public void rodadaFechadaMostraResultadosEPontos() throws Exception {
        // The tall-screen qualifier of this test lets all seven rows be laid out. Round 3 ended in
        // 2000, so it is closed.
        iniciar("{rodadas:[{id_rodada:3,data_final:'01/01/2000',hora_final:'18:00'}],jogos:["
                + "{id_jogos:1,rodada_id:3,info:'',coringa:true,corrigido:true,resul1:2,resul2:1},"
                + "{id_jogos:2,rodada_id:3,info:'',corrigido:true,resul1:2,resul2:1},"
                + "{id_jogos:3,rodada_id:3,info:'',coringa:true,corrigido:true,resul1:3,resul2:0},"
                + "{id_jogos:4,rodada_id:3,info:'',corrigido:true,resul1:0,resul2:2},"
                + "{id_jogos:5,rodada_id:3,info:'',corrigido:true,resul1:1,resul2:1},"
                + "{id_jogos:6,rodada_id:3,info:''},{id_jogos:7,rodada_id:3,info:''}],"
                + "usuarios:[{id_usuario:1,email:'ana@mestre.com'}],palpites:["
                + "{user_id:1,jogo_id:1,r1:2,r2:1},{user_id:1,jogo_id:2,r1:2,r2:1},{user_id:1,jogo_id:3,r1:2,r2:1},"
                + "{user_id:1,jogo_id:4,r1:1,r2:3},{user_id:1,jogo_id:5,r1:0,r2:0},{user_id:1,jogo_id:6,r1:0,r2:0}]}");
        MainActivity activity = abrirComo("Ana", "ana@mestre.com");

        assertEquals("2 X 1", texto(linha(activity, 0), R.id.vs));
        assertEquals("X", texto(linha(activity, 5), R.id.vs));
        assertEquals("2", texto(linha(activity, 0), R.id.palpite1));
        // In the closed round, the guess field of a corrected game is disabled.
        assertFalse(linha(activity, 0).findViewById(R.id.palpite1).isEnabled());
        // Game 1 (coringa) has the exact score, 5; game 2 is exact, 3; game 3 (coringa) is 3 X 0
        // against 2 X 1, right winner, 2; game 4 is 0 X 2 against 1 X 3, right winner, 1; game 5
        // is a 1 X 1 draw against 0 X 0, 1; game 6 is not corrected yet, 0.
        String[] pontos = {"5 PTS", "3 PTS", "2 PTS", "1 PTS", "1 PTS", "0 PTS"};
        for (int i = 0; i < pontos.length; i++) {
            assertEquals("jogo " + (i + 1), pontos[i], texto(linha(activity, i), R.id.pontos_ganhos));
        }

        // Game 7 has no guess and no result, so every field set for game 1 must be cleared and the
        // field enabled again.
        View semPalpite = reaproveitar(activity, 0, 6);
        assertEquals("X", texto(semPalpite, R.id.vs));
        assertEquals("", texto(semPalpite, R.id.palpite1));
        assertTrue(semPalpite.findViewById(R.id.palpite1).isEnabled());
        assertEquals("", texto(semPalpite, R.id.pontos_ganhos));
    }

    @Test
    public void rodadaDeHojeFechaDepoisDaHora() throws Exception {
        String hoje = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        // Midnight today is already past, so that round is closed, while 23:59 is still ahead.
        assertTrue(fechada(hoje, "00:00"));
        assertFalse(fechada(hoje, "23:59"));
    }

    private boolean fechada(String data, String hora) throws Exception {
        // Stops the server from the previous call first, because each ServidorRest binds port
        // 8080.
        parar();
        iniciar("{rodadas:[{id_rodada:1,data_final:'" + data + "',hora_final:'" + hora + "'}]}");
        RecyclerView lista = (RecyclerView) abrirComo(null, null).findViewById(R.id.lista_rv);
        return lista.getAdapter() instanceof todosjogos_Adapter;
    }

    @Test
    public void falhaDoServidorNaoDerrubaARodada() throws Exception {
        iniciar(DADOS);
        View jogo = linha(abrirComo("Ana", "ana@mestre.com"), 1);
        // The row was bound while the server ran; stopping it makes the click's save request fail.
        parar();
        jogo.performClick();
        assertEquals("Erro de Comunicação com o Servidor!", ShadowToast.getTextOfLatestToast());

        // rodada fechada, mas a busca dos jogos falha no servidor
        iniciar("{rodadas:[{id_rodada:3,data_final:'01/01/2000',hora_final:'18:00'}],jogos:null}");
        abrirComo(null, null);
        assertEquals("Você não tem acesso a internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void salvarPalpiteNovo() throws Exception {
        iniciar(DADOS);
        View jogo = linha(abrirComo("Ana", "ana@mestre.com"), 0);

        ((EditText) jogo.findViewById(R.id.palpite1)).setText("3");
        jogo.performClick();
        // Only the first score is filled, so no guess is saved and the server still holds two.
        assertEquals("Digite o placar para este jogo!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, servidor.dados.palpites.size());

        // Cleared so that esperarToast waits for the toast of the save.
        ShadowToast.reset();
        ((EditText) jogo.findViewById(R.id.palpite2)).setText("0");
        jogo.performClick();
        assertEquals("Palpite salvo com Sucesso!", esperarToast());
        assertEquals("Editar", texto(jogo, R.id.vsbt));
        // Appended after the two guesses from DADOS.
        Palpite salvo = servidor.dados.palpites.get(2);
        assertEquals(1, salvo.getUser_id());
        assertEquals(1, salvo.getJogo_id());
        assertEquals(3, salvo.getR1());
        assertEquals(0, salvo.getR2());
    }

    @Test
    public void editarPalpite() throws Exception {
        iniciar(DADOS);
        View jogo = linha(abrirComo("Ana", "ana@mestre.com"), 1);

        ((EditText) jogo.findViewById(R.id.palpite1)).setText("4");
        ((EditText) jogo.findViewById(R.id.palpite2)).setText("4");
        jogo.performClick();
        assertEquals("Palpite atualizado com Sucesso!", esperarToast());
        Palpite editado = servidor.dados.palpites.get(0);
        // Still id 4: the guess was changed in place, and the list didn't grow.
        assertEquals(4, editado.getId_palpite());
        assertEquals(4, editado.getR1());
        assertEquals(4, editado.getR2());
        assertEquals(2, servidor.dados.palpites.size());
    }
}
