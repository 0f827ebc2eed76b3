/*
 * Tests the bank card screens against an in-process StubServer. MyBankCardActivity's add entry
 * starts BindBlankCardActivity for a result, and the bind screen sends the card. The list shows
 * the card once that result is passed back. The main test turns encryption on in UserPrefs and
 * uses AesUtil with the same keys as the app. It checks that the "bankCards" row holds ciphertext,
 * that the screen shows plain values, and that an edit replaces the single row. The second test
 * covers the local checks that refuse a card before any request is made.
 */
package com.valretec.bskydoctor.main.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.mine.MineTestSupport;
import com.valretec.bskydoctor.main.mine.model.MyBlankCardModel;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StubServer;

/**
 * The bank card: bound on BindBlankCardActivity (reached from MyBankCardActivity's add entry),
 * stored by the server encrypted, and back on MyBankCardActivity shown decrypted.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    private StubServer server;
    /**
     * The application context that the UserPrefs and AesUtil calls use.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = MineTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        // A plain user id "1". The bankCards lookups below use the same value as cardValue.
        UserPrefs.setUserId(app, "1");
    }

    @After
    public void tearDown() {
        MineTestSupport.stopServer(server);
    }

    /**
     * The add entry starts the bind screen for a result, so the test can later pass that result
     * back by hand.
     */
    private BindBlankCardActivity openBindScreen(MyBankCardActivity cards) {
        cards.findViewById(R.id.add_blank_card_ll).performClick();
        ShadowActivity.IntentForResult request = shadowOf(cards).getNextStartedActivityForResult();
        assertEquals(BindBlankCardActivity.class.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(BindBlankCardActivity.class, request.intent).setup().get();
    }

    /**
     * Each call sets all three fields, overwriting whatever an earlier attempt typed.
     */
    private static void type(BindBlankCardActivity bind, String holder, String bank, String number) {
        ((TIItemTextView) bind.findViewById(R.id.householder_name_no_tv)).setContent(holder);
        ((TIItemTextView) bind.findViewById(R.id.opening_bank_tv)).setContent(bank);
        ((TIItemTextView) bind.findViewById(R.id.blank_number_tv)).setContent(number);
    }

    @Test
    public void aBoundCardIsStoredEncryptedAndShownDecrypted() throws Exception {
        // encryption on: the user id is kept under the new cek, card fields travel under the cek
        UserPrefs.setIsNeedEncryption(app, "true");
        // Two different 16-character keys: the user id is encrypted under the new cek, and the
        // card fields are decrypted below under the cek, so mixing up the keys would make those
        // decrypts fail.
        UserPrefs.setNewCek(app, "0123456789abcdef");
        UserPrefs.setCek(app, "fedcba9876543210");
        UserPrefs.setUserId(app, AesUtil.getInstance().encryptIfEnabled("1", "0123456789abcdef", app));

        final MyBankCardActivity cards = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
        // With no card yet, the screen shows only the add entry. settle lets the list request
        // answer first.
        MineTestSupport.settle();
        assertEquals(View.VISIBLE, cards.findViewById(R.id.add_blank_card_ll).getVisibility());

        final BindBlankCardActivity bind = openBindScreen(cards);
        type(bind, "张三", "中国银行", "6222020202020202020");
        bind.findViewById(R.id.commit_bind_blank_cart_btn).performClick();
        MineTestSupport.waitFor(bind::isFinishing);
        assertTrue(bind.isFinishing());

        Map<String, Object> card = server.store().find("bankCards", "cardValue", "1");
        assertNotNull(card);
        // The stored number differs from the typed one, and decrypting it with the cek gives the
        // typed number back.
        assertNotEquals("6222020202020202020", card.get("cardId"));
        assertEquals("6222020202020202020",
                AesUtil.getInstance().decryptIfEnabled((String) card.get("cardId"), "fedcba9876543210", app));

        ShadowActivity result = shadowOf(bind);
        // Robolectric does not pass results between activities, so the bind screen's result code
        // and intent are given to the list by hand, which loads the card again.
        shadowOf(cards).receiveResult(new Intent(cards, BindBlankCardActivity.class), result.getResultCode(),
                result.getResultIntent());
        final TextView number = (TextView) cards.findViewById(R.id.blank_number_tv);
        // The number field fills only after the reload answers, so it is awaited until it has
        // text.
        MineTestSupport.waitFor(() -> number.getText().length() > 0);
        assertEquals(View.VISIBLE, cards.findViewById(R.id.card_info_ll).getVisibility());
        assertEquals("6222020202020202020", number.getText().toString());
        assertEquals("张三", ((TextView) cards.findViewById(R.id.my_blank_householder_name_tv)).getText().toString());
        assertEquals("中国银行", ((TextView) cards.findViewById(R.id.blank_name_tv)).getText().toString());

        // edit: the card comes to the bind screen in plain text, and the change replaces it
        cards.findViewById(R.id.edit_blank_card_ll).performClick();
        // The edit entry also starts the bind screen for a result, with the current card in plain
        // text.
        ShadowActivity.IntentForResult edit = shadowOf(cards).getNextStartedActivityForResult();
        final BindBlankCardActivity rebind = Robolectric.buildActivity(BindBlankCardActivity.class, edit.intent).setup().get();
        assertEquals("张三", ((TIItemTextView) rebind.findViewById(R.id.householder_name_no_tv)).getContent());
        assertEquals("6222020202020202020", ((TIItemTextView) rebind.findViewById(R.id.blank_number_tv)).getContent());
        ((TIItemTextView) rebind.findViewById(R.id.opening_bank_tv)).setContent("工商银行");
        rebind.findViewById(R.id.commit_bind_blank_cart_btn).performClick();
        MineTestSupport.waitFor(rebind::isFinishing);
        // Still one row after the edit: the change replaced the card instead of adding another.
        assertEquals(1, server.store().table("bankCards").size());
        // the change names the card's record
        assertEquals(server.store().find("bankCards", "cardValue", "1").get("cardCount"),
                new Gson().fromJson(rebind.buildJson(), MyBlankCardModel.class).getCardCount());
        // The edited bank name is stored encrypted and decrypts with the cek to the new value.
        assertEquals("工商银行", AesUtil.getInstance().decryptIfEnabled(
                (String) server.store().find("bankCards", "cardValue", "1").get("cardName"), "fedcba9876543210", app));
    }

    @Test
    public void emptyFieldsAndWrongCardNumbersAreRefusedBeforeSaving() throws Exception {
        MyBankCardActivity cards = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
        BindBlankCardActivity bind = openBindScreen(cards);

        type(bind, "", "中国银行", "6222020202020202020");
        bind.findViewById(R.id.commit_bind_blank_cart_btn).performClick();
        // An empty holder name is refused with a toast, at once and with no request.
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());

        // A 15-digit number is refused, while the 19-digit number in the first test passes.
        type(bind, "张三", "中国银行", "622202020202020");   // 15 digits
        bind.findViewById(R.id.commit_bind_blank_cart_btn).performClick();
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());

        // A 22-digit number is refused as well.
        type(bind, "张三", "中国银行", "6222020202020202020202"); // 22 digits
        bind.findViewById(R.id.commit_bind_blank_cart_btn).performClick();
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());

        // settle gives any request time to answer before the checks that the screen stayed open
        // and that no card row was stored.
        MineTestSupport.settle();
        assertFalse(bind.isFinishing());
        assertTrue(server.store().table("bankCards").isEmpty());
    }
}
