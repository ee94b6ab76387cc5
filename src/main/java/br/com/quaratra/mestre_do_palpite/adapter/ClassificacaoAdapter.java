/*
 * Fills a RecyclerView standings table from a list of Usuario, one linha_tabela row per user. The
 * ViewHolder looks up the row's views once, and onBindViewHolder writes rank, team, name and
 * points, loading the photo with Picasso. The rank shown is the list index plus one, so the
 * ranking order comes entirely from the order of the list passed in.
 */
package br.com.quaratra.mestre_do_palpite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.quaratra.mestre_do_palpite.R;
import br.com.quaratra.mestre_do_palpite.modelo.Usuario;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ClassificacaoAdapter extends RecyclerView.Adapter<ClassificacaoAdapter.ViewHolder>
{

    List<Usuario> mUsuarioList;
    Context mContext;

    /**
     * Keeps a reference to the given list, not a copy, and the context used by Picasso.
     */
    public ClassificacaoAdapter(List<Usuario> l, Context c) {
        mContext = c;
        mUsuarioList = l;
    }
    /**
     * Leaves the list and context null, so this adapter must not be attached as it is:
     * getItemCount calls size() on the list.
     */
    public ClassificacaoAdapter() {
    }

    @Override
    public ClassificacaoAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.linha_tabela, viewGroup, false);
        return new ClassificacaoAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ClassificacaoAdapter.ViewHolder holder, int i) {
        Usuario user = mUsuarioList.get(i);

        // Positions are zero-based, so the first row, i = 0, shows "1".
        holder.posicao_user.setText(String.valueOf(i+1));
        holder.nomeTime.setText(user.getTime());
        holder.nomeUser.setText(user.getNome());
        holder.pontos.setText(String.valueOf(user.getPontos()));

        // An empty photo string cancels any pending load and clears the image, so a recycled row
        // neither keeps the previous user's photo nor receives it late.
        if(!"".equals(user.getFoto())){
            Picasso.with(mContext)
                    .load(user.getFoto())
                    .into(holder.imgUser);
        }else{
            Picasso.with(mContext).cancelRequest(holder.imgUser);
            holder.imgUser.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return mUsuarioList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        protected ImageView imgUser;
        protected TextView nomeTime;
        protected TextView pontos;
        protected TextView nomeUser;
        protected TextView posicao_user;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imgUser = (ImageView) itemView.findViewById(R.id.imageUser_menu);
            nomeTime = (TextView) itemView.findViewById(R.id.nomeTimeUser);
            pontos = (TextView) itemView.findViewById(R.id.pontosUser);
            nomeUser = (TextView) itemView.findViewById(R.id.nomeUser);
            posicao_user = (TextView) itemView.findViewById(R.id.posicao_user);
        }

        @Override
        public void onClick(View v) {

        }
    }

}
