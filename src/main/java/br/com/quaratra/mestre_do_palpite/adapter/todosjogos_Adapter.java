/*
 * Fills each row of a games list with team names, crests, the score once the game is corrected and
 * the scoring rule. It then fetches the logged-in user's guesses over REST and shows this game's
 * guess and the points earned. The ViewHolder reads the user id from the default shared
 * preferences when it is created. onBindViewHolder uses that id and the game id it stores on the
 * holder to pick the matching guess, making one synchronous REST call per bound row.
 */
package br.com.quaratra.mestre_do_palpite.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.quaratra.mestre_do_palpite.R;
import br.com.quaratra.mestre_do_palpite.controle.AcessoRest;
import br.com.quaratra.mestre_do_palpite.controle.controle_ip;
import br.com.quaratra.mestre_do_palpite.modelo.Jogo;
import br.com.quaratra.mestre_do_palpite.modelo.Palpite;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.List;

public class todosjogos_Adapter extends RecyclerView.Adapter<todosjogos_Adapter.ViewHolder>
{

    Context mContext;
    List<Jogo> mJogoList;

    public todosjogos_Adapter(List<Jogo> jogoList, Context context)
    {
        mContext = context;
        mJogoList = jogoList;
    }


    public todosjogos_Adapter()
    {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position)
    {
        // Every row uses the jogo_finalizado layout; attachToRoot is false because the
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.jogo_finalizado, viewGroup, false);
        return new ViewHolder(view);
    }

    //exibir dados
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position)
    {

        Jogo jogo = mJogoList.get(position);
        viewHolder.time1.setText(jogo.getA());
        viewHolder.time2.setText(jogo.getB());
        // Kept on the holder so the guess loop below can match guesses to this game.
        viewHolder.id_jogo = jogo.getId_jogos();

        // Only a corrected game shows its score, e.g. "2 X 1"; otherwise just "X".
        if (jogo.isCorrigido()){
            viewHolder.vs.setText(jogo.getResul1()+" X "+jogo.getResul2());
        }else{
            viewHolder.vs.setText("X");
        }
        if (jogo.isCoringa()) {
            viewHolder.infor.setText(jogo.getInfo().toString() + " (cravada 5pt, vitoria 2pt)");
        }
        else{
            viewHolder.infor.setText(jogo.getInfo().toString() + " (cravada 3pt, vitoria 1pt)");
        }
        Picasso.with(mContext)
                .load(jogo.getFoto_a())
                .into(viewHolder.imgCasa);
        Picasso.with(mContext)
                .load(jogo.getFoto_b())
                .into(viewHolder.imgVisitante);
        // Holders are recycled, so guess fields and points are cleared and re-enabled; a row with
        // no matching guess or a failed call keeps this empty, editable state.
        viewHolder.palpite1.setText("");
        viewHolder.palpite2.setText("");
        viewHolder.palpite1.setEnabled(true);
        viewHolder.palpite2.setEnabled(true);
        viewHolder.pontos_ganhos.setText("");
        // chamada rest
        try {
            //criando a instancia e chamando o servico rest
            AcessoRest conexao = new AcessoRest();
            // Fetches every guess of the user whose id the holder read from preferences, from the
            // host in controle_ip.IP_MAQUINA; chamadaGet blocks until the reply or its timeout.
            String resultado = conexao.chamadaGet("http://" + controle_ip.IP_MAQUINA + ":8080/MestreDoPalpite/webresources/user/meusPalpite/" + viewHolder.id);
            Gson gson = new Gson();
            // Parses the reply as an array of Palpite; any exception in the call, the parse or the
            // loop is caught and ignored below, leaving the row as reset above.
            Palpite[] palpite = gson.fromJson(resultado, Palpite[].class);
            // The loop does not stop at the first match, so if several guesses share this game id
            // the last one wins.
            for (int i = 0; i < palpite.length; i++) {
                    //controle para jogo finalizado
                if (palpite[i].getJogo_id() == viewHolder.id_jogo) {
                    viewHolder.palpite1.setText(String.valueOf(palpite[i].getR1()));
                    viewHolder.palpite2.setText(String.valueOf(palpite[i].getR2()));
                    viewHolder.palpite1.setEnabled(false);
                    viewHolder.palpite2.setEnabled(false);
                    // Default when no rule below matches, e.g. result 2 X 1 and guess 0 X 3.
                    viewHolder.pontos_ganhos.setText("0 PTS");
                    //atribuindo pontos ganhos ao palpite efetuado
                    if(palpite[i].getR1()== jogo.getResul1() && palpite[i].getR2()== jogo.getResul2() && jogo.isCorrigido()){
                        if(jogo.isCoringa()){
                            viewHolder.pontos_ganhos.setText("5 PTS");
                        }else{
                            viewHolder.pontos_ganhos.setText("3 PTS");
                        }

                    }else if(jogo.getResul1() > jogo.getResul2() && palpite[i].getR1() > palpite[i].getR2() ){
                        if(jogo.isCoringa()){
                            viewHolder.pontos_ganhos.setText("2 PTS");
                        }else{
                            viewHolder.pontos_ganhos.setText("1 PTS");
                        }
                    }else if(jogo.getResul1() < jogo.getResul2() && palpite[i].getR1() < palpite[i].getR2()  ){
                        if(jogo.isCoringa()){
                            viewHolder.pontos_ganhos.setText("2 PTS");
                        }else{
                            viewHolder.pontos_ganhos.setText("1 PTS");
                        }
                    }else if(jogo.getResul1() == jogo.getResul2() && palpite[i].getR1() == palpite[i].getR2() && jogo.isCorrigido()){
                        if(jogo.isCoringa()){
                            viewHolder.pontos_ganhos.setText("2 PTS");
                        }else{
                            viewHolder.pontos_ganhos.setText("1 PTS");
                        }
                    }

                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public int getItemCount()
    {
        return mJogoList.size();
    }

    //classe ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {

        protected ImageView imgCasa,imgVisitante;
        protected TextView vs, time1, time2,infor,pontos_ganhos;
        protected int id,id_jogo;
        protected EditText palpite1,palpite2;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            imgCasa =  (ImageView) view.findViewById(R.id.img_home);
            imgVisitante = (ImageView) view.findViewById(R.id.img_visitant);
            // ViewHolder pode armazenar componentes
            vs = (TextView) view.findViewById(R.id.vs);
            time1 = (TextView) view.findViewById(R.id.time_home);
            time2 = (TextView) view.findViewById(R.id.time_visitante);
            infor = (TextView) view.findViewById(R.id.infor_jogo);
            pontos_ganhos = (TextView) view.findViewById(R.id.pontos_ganhos);
            palpite1 = (EditText) view.findViewById(R.id.palpite1);
            palpite2 = (EditText) view.findViewById(R.id.palpite2);
            // User id saved under "id", or 0 when the key is absent; read once at creation, so a
            // holder keeps the id it was made with.
            id = PreferenceManager.getDefaultSharedPreferences(view.getContext()).getInt("id", 0);


        }

        //Evento de click
        @Override
        public void onClick(View view)
        {

        }

    }


}
