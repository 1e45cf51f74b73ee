/*
 * A fragment with no state or behaviour of its own. It only supplies the fragment_chat_message
 * layout as its view.
 */
package com.ralsatec.yeweihui.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralsatec.yeweihui.R;

public class ChatMessageFragment extends Fragment {


    public ChatMessageFragment() {
        // Required empty public constructor
    }


    /**
     * attachToRoot is false because the fragment machinery adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_chat_message, container, false);
    }

}
