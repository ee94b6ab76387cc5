package br.com.quaratra.mestre_do_palpite.fragment_jogos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import br.com.quaratra.mestre_do_palpite.R;
import br.com.quaratra.mestre_do_palpite.adapter.Rodada_Adapter;
import br.com.quaratra.mestre_do_palpite.adapter.todosjogos_Adapter;
import br.com.quaratra.mestre_do_palpite.controle.AcessoRest;
import br.com.quaratra.mestre_do_palpite.controle.controle_ip;
import br.com.quaratra.mestre_do_palpite.modelo.Jogo;
import br.com.quaratra.mestre_do_palpite.modelo.Rodada;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class rodada_fragment extends Fragment {

    /**
     * Defaults to false, so when rodada() throws, a new instance shows the open-round list.
     */
    private boolean finalizada;
    private TextView texto_rodada, horario_rodada;
    /**
     * Static, so the id is shared by every instance and outlives the fragment; it is 0 until
     * rodada() first reaches its assignment.
     */
    private static int id_rodada;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Kept as a field so jogos() and jogos_finalizado() can look up views after onCreateView has
     * inflated them.
     */
    private View v;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.fragment_jogo, container, false);

        texto_rodada = (TextView) v.findViewById(R.id.texto_rodada);
        horario_rodada = (TextView) v.findViewById(R.id.horario_rodada);

        try {
            // Network or parsing failures in rodada() are swallowed here, leaving finalizada
            // unchanged.
            finalizada = rodada();
    } catch (Exception ex){}

        if(finalizada == true){
            jogos_finalizado();
        } else {
            jogos();
        }


        return v;
    }

    /**
     * Loads the games of round id_rodada into Rodada_Adapter; used while the round is still open.
     */
    public void jogos(){

        try {
        AcessoRest ar = new AcessoRest();

        mRecyclerView = (RecyclerView) v.findViewById(R.id.lista_rv);
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(v.getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
            //criando lista com o conteúdo a ser manipulado na lista
            String resultado = ar.chamadaGet("http://"+controle_ip.IP_MAQUINA+":8080/MestreDoPalpite/webresources/jogo/jogos/" + id_rodada);
            Gson g = new Gson();
            Jogo[] itens = g.fromJson(resultado, Jogo[].class);
            /*itens é um vetor de objetos, através de um loop
            * todas suas informações são setadas em uma lista de objetos*/
            List<Jogo> listaJogos = new ArrayList<>();
            for (int i = 0; i < itens.length; i++) {
                // Copies every field of the parsed item into a new Jogo, in the constructor's
                // argument order.
                listaJogos.add(
                        new Jogo(
                                itens[i].getId_jogos(),
                                itens[i].getRodada_id(),
                                itens[i].getTime1(),
                                itens[i].getTime2(),
                                itens[i].getResul1(),
                                itens[i].getResul2(),
                                itens[i].isCoringa(),
                                itens[i].isCorrigido(),
                                itens[i].getA(),
                                itens[i].getB(),
                                itens[i].getFoto_a(),
                                itens[i].getFoto_b(),
                                itens[i].getInfo(),
                                itens[i].getDia(),
                                itens[i].getHora()
                        ));

            }

            Rodada_Adapter adapter = new Rodada_Adapter(listaJogos,v.getContext());
            mRecyclerView.setAdapter(adapter);

        }catch (Exception ex) {
            // Any exception in the block, whatever its cause, produces this same connectivity
            // toast.
            Toast.makeText(v.getContext(), "Você não tem acesso a internet", Toast.LENGTH_SHORT).show();
        }

    }

    public void jogos_finalizado(){
        try {
        AcessoRest ar = new AcessoRest();

        mRecyclerView = (RecyclerView) v.findViewById(R.id.lista_rv);
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(v.getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        //criando lista com o conteúdo a ser manipulado na lista
        String resultado = ar.chamadaGet("http://"+controle_ip.IP_MAQUINA+":8080/MestreDoPalpite/webresources/jogo/jogos/" + id_rodada);
        Gson g = new Gson();
        Jogo[] itens = g.fromJson(resultado, Jogo[].class);
            /*itens é um vetor de objetos, através de um loop
            * todas suas informações são setadas em uma lista de objetos*/
        List<Jogo> listaJogos = new ArrayList<>();
        for (int i = 0; i < itens.length; i++) {
            listaJogos.add(
                    new Jogo(
                            itens[i].getId_jogos(),
                            itens[i].getRodada_id(),
                            itens[i].getTime1(),
                            itens[i].getTime2(),
                            itens[i].getResul1(),
                            itens[i].getResul2(),
                            itens[i].isCoringa(),
                            itens[i].isCorrigido(),
                            itens[i].getA(),
                            itens[i].getB(),
                            itens[i].getFoto_a(),
                            itens[i].getFoto_b(),
                            itens[i].getInfo(),
                            itens[i].getDia(),
                            itens[i].getHora()

                    ));

        }

        todosjogos_Adapter adapter = new todosjogos_Adapter(listaJogos,v.getContext());
        mRecyclerView.setAdapter(adapter);

        }catch (Exception ex) {
            Toast.makeText(v.getContext(), "Você não tem acesso a internet", Toast.LENGTH_SHORT).show();
        }

}



    /**
     * Returns true when the current moment is past the last round's closing date and time, and
     * false when it is not or when the dates cannot be parsed.
     */
    public boolean rodada(){
        boolean retorno = false;

        AcessoRest ar = new AcessoRest();

        String resultado = ar.chamadaGet("http://"+controle_ip.IP_MAQUINA+":8080/MestreDoPalpite/webresources/jogo/rodada");
        Gson g = new Gson();
        // The last array element is taken as the current round; an empty array throws on the index
        // below, and that exception reaches the catch in onCreateView.
        Rodada[] itens = g.fromJson(resultado,Rodada[].class);

        String n_rod =  itens[itens.length -1].getId_rodada() +"º";
        String n_hora = itens[itens.length -1].getHora_final();
        String n_data = itens[itens.length -1].getData_final();
        // Set before any date parsing, so the game list still targets this round even if the
        // comparison below fails.
        id_rodada =  itens[itens.length -1].getId_rodada();
        texto_rodada.setText(n_rod +" Rodada");
        horario_rodada.setText("Está rodada estará aberta até dia " + n_data+ " ("+ n_hora + ")");

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat dateFormat_hora = new SimpleDateFormat("HH:mm:ss");


        //1) Create a new Date object
        Date data = new Date();

        //2) Convert the date into a Calender object
        Calendar cal = Calendar.getInstance();
        cal.setTime(data);

        //3) Get the updated date
        Date data_atual =(cal.getTime());
        String data_completa = dateFormat.format(data_atual);
        // Both strings come from the same instant, so the date and the time describe one moment.
        String hora_atual = dateFormat_hora.format(data_atual);

        Log.i("data_completa", data_completa);
        Log.i("data_atual", data_atual.toString());
        Log.i("hora_atual",hora_atual);


        // Parsing with kk:mm reads only hours and minutes, so the trailing seconds of hora_atual
        // are ignored. Both times land on the same base day, which means d1 and d2 compare time of
        // day only.
        SimpleDateFormat formatter = new SimpleDateFormat("kk:mm");
        SimpleDateFormat formatter2 = new SimpleDateFormat("dd/MM/yyyy");

        try{


            // A null closing hour or date throws here, and the catch below then leaves retorno
            // false.
            String hora2 = itens[itens.length -1].getHora_final().toString();

            Date d1 = formatter.parse(hora_atual);

            Date d2 = formatter.parse(hora2);

            // d3 and d4 are midnight of today and of the closing day, so equal millisecond values
            // mean the same calendar day.
            Date d3 = formatter2.parse(data_completa);

            Date d4 = formatter2.parse(itens[itens.length -1].getData_final().toString());

            if (d3.getTime() == d4.getTime()) {

                // On the closing day only the clock decides: with a closing time of 14:00, a
                // current time of 14:30:15 parses as 14:30 and yields true, while 13:59:59 yields
                // false.
                if (d1.getTime() > d2.getTime()) {
                    retorno = true;

                }else{
                    retorno = false;
                }
            }else if (d3.getTime()>d4.getTime()) {
                retorno = true;

            }else {
                retorno = false;
            }

        }catch (Exception e){
            Log.i("erro",e.getMessage());
        }
        // Still false if parsing threw, so an unreadable closing time is treated as an open round.
        return retorno;
    }



    }
