// Stand-in for the MestreDoPalpite REST server (webresources/jogo and webresources/user), with its data
// held in memory: tests start it in-process on 127.0.0.1:8080 with the data each needs.
package br.com.quaratra.mestre_do_palpite.servidor;

import br.com.quaratra.mestre_do_palpite.modelo.Jogo;
import br.com.quaratra.mestre_do_palpite.modelo.Palpite;
import br.com.quaratra.mestre_do_palpite.modelo.Rodada;
import br.com.quaratra.mestre_do_palpite.modelo.Usuario;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ServidorRest implements HttpHandler {
    private static final String BASE = "/MestreDoPalpite/webresources/";

    public static class Dados {
        public List<Rodada> rodadas = new ArrayList<>();
        public List<Jogo> jogos = new ArrayList<>();
        public List<Usuario> usuarios = new ArrayList<>();
        public List<Palpite> palpites = new ArrayList<>();
    }

    public final Dados dados;
    private final Gson gson = new Gson();
    private final HttpServer http;

    // dados: o JSON de Dados, por exemplo {rodadas:[...], jogos:[...], usuarios:[...], palpites:[...]}
    public ServidorRest(String dados) throws IOException {
        this.dados = gson.fromJson(dados, Dados.class);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        http.createContext(BASE, this);
        http.start();
    }

    public void parar() {
        http.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange troca) throws IOException {
        String[] partes = troca.getRequestURI().getPath().substring(BASE.length()).split("/");
        String rota = troca.getRequestMethod() + " " + partes[0] + "/" + partes[1];
        String parametro = partes.length > 2 ? partes[2] : "";
        Object resposta;
        switch (rota) {
            case "GET jogo/rodada":
                resposta = dados.rodadas;
                break;
            case "GET jogo/jogos":
                resposta = filtrar(dados.jogos, jogo -> String.valueOf(jogo.getRodada_id()).equals(parametro));
                break;
            case "POST jogo/palpite":
                resposta = inserirPalpite(ler(troca, Palpite.class));
                break;
            case "PUT jogo/atualizar_palpite":
                resposta = atualizarPalpite(ler(troca, Palpite.class));
                break;
            case "GET user/login":
                resposta = filtrar(dados.usuarios, usuario -> usuario.getEmail().equals(parametro));
                break;
            case "GET user/usuarios":
                List<Usuario> ranking = new ArrayList<>(dados.usuarios);
                ranking.sort((a, b) -> b.getPontos() - a.getPontos());
                resposta = ranking;
                break;
            case "GET user/meusPalpite":
                resposta = filtrar(dados.palpites, palpite -> String.valueOf(palpite.getUser_id()).equals(parametro));
                break;
            case "POST user/inserir_user":
                resposta = inserirUsuario(ler(troca, Usuario.class));
                break;
            default:
                troca.sendResponseHeaders(404, -1);
                troca.close();
                return;
        }
        byte[] corpo = gson.toJson(resposta).getBytes(StandardCharsets.UTF_8);
        troca.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        troca.sendResponseHeaders(200, corpo.length);
        try (OutputStream os = troca.getResponseBody()) {
            os.write(corpo);
        }
    }

    private <T> T ler(HttpExchange troca, Class<T> tipo) {
        return gson.fromJson(new InputStreamReader(troca.getRequestBody(), StandardCharsets.UTF_8), tipo);
    }

    private boolean inserirPalpite(Palpite novo) {
        if (filtrar(dados.usuarios, usuario -> usuario.getId_usuario() == novo.getUser_id()).isEmpty()
                || filtrar(dados.jogos, jogo -> jogo.getId_jogos() == novo.getJogo_id()).isEmpty()
                || !filtrar(dados.palpites, palpite -> palpite.getUser_id() == novo.getUser_id()
                        && palpite.getJogo_id() == novo.getJogo_id()).isEmpty()) return false;
        int id = 1;
        for (Palpite palpite : dados.palpites) id = Math.max(id, palpite.getId_palpite() + 1);
        novo.setId_palpite(id);
        dados.palpites.add(novo);
        return true;
    }

    private boolean atualizarPalpite(Palpite alterado) {
        for (Palpite palpite : dados.palpites) {
            if (palpite.getId_palpite() == alterado.getId_palpite() && palpite.getUser_id() == alterado.getUser_id()
                    && palpite.getJogo_id() == alterado.getJogo_id()) {
                palpite.setR1(alterado.getR1());
                palpite.setR2(alterado.getR2());
                return true;
            }
        }
        return false;
    }

    private boolean inserirUsuario(Usuario novo) {
        int id = 1;
        for (Usuario usuario : dados.usuarios) {
            if (usuario.getEmail().equals(novo.getEmail())) return false;
            id = Math.max(id, usuario.getId_usuario() + 1);
        }
        dados.usuarios.add(new Usuario(id, novo.getNome(), novo.getEmail(), novo.getFoto(), novo.getTime(),
                novo.getPontos(), novo.isAdm(), novo.isPago()));
        return true;
    }

    private static <T> List<T> filtrar(List<T> lista, Predicate<T> condicao) {
        List<T> achados = new ArrayList<>();
        for (T item : lista) {
            if (condicao.test(item)) achados.add(item);
        }
        return achados;
    }
}
