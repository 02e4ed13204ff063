/*
 * Holds a list of ChatConfig entries, each pairing a chat_time value with a coin_num count; the
 * whole list is read and replaced through getYuliao and setYuliao, which store the hongbao field.
 */
package com.galrenex.leto.game.base.mgc.bean;

import java.util.List;

public class BenefitSettings_chat {
    private List<ChatConfig> hongbao;

    public List<BenefitSettings_chat.ChatConfig> getYuliao() {
        return this.hongbao;
    }

    public void setYuliao(List<BenefitSettings_chat.ChatConfig> hongbao) {
        this.hongbao = hongbao;
    }

    /**
     * A non-static inner class, so each ChatConfig must be created through an enclosing
     * BenefitSettings_chat instance.
     */
    public class ChatConfig {
        private long chat_time;
        private int coin_num;

        public ChatConfig() {
        }

        public long getChat_time() {
            return this.chat_time;
        }

        public int getCoin_num() {
            return this.coin_num;
        }

        public void setChat_time(long chat_time) {
            this.chat_time = chat_time;
        }

        public void setCoin_num(int coin_num) {
            this.coin_num = coin_num;
        }
    }
}
