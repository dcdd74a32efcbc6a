/*
 * Open class of translation keys declared as instance properties, so subclasses can add more. Each
 * key string is identical to its property name and comes with default text.
 */
package translations

open class KmmTranslationKeys {

    /**
     * The four keys below cover the title, body and two button labels of the dialog shown when
     * sending logs fails.
     */
    val API_Activator_Send_Mail_Failed_Dialog_Title = TranslationKey("API_Activator_Send_Mail_Failed_Dialog_Title", "Send Logs failed")

    val API_Activator_Send_Mail_Failed_Dialog_Body = TranslationKey("API_Activator_Send_Mail_Failed_Dialog_Body",
            "Please install Apple's Mail application to send logs or Tap the share button to share via another email application." +
                    "You can send the logs to support@example.com.\n Note: for your convenience, the email address is copied to the clipboard, you can paste it to the \"To\" field.")

    val API_Activator_Send_Mail_Failed_Dialog_Share_Button = TranslationKey("API_Activator_Send_Mail_Failed_Dialog_Share_Button", "Share")
    val API_Activator_Send_Mail_Failed_Dialog_Dwonload_Button = TranslationKey("API_Activator_Send_Mail_Failed_Dialog_Dwonload_Button", "Download")

    /**
     * These controller keys use their own code as the default text, so the same identifier shows
     * up unless a translation supplies other text.
     */
    val API_Activator_Controller_LPZ_MCU =    TranslationKey("API_Activator_Controller_LPZ_MCU" , "LPZ_MCU")
    val API_Activator_Controller_BUI_SUBG =   TranslationKey("API_Activator_Controller_BUI_SUBG", "BUI_SUBG")
}
