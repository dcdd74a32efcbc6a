package translations

/**
 * Subclasses KmmTranslationKeys. Kotlin runs the superclass constructor before these property
 * initializers, so code in the base that runs during construction would see the properties below
 * still unset. Each new instance builds its own set of SetAppTranslationKey objects, because there
 * is no companion object or other shared storage here.
 */
class SetAppKmmTranslationsKeys : KmmTranslationKeys() {
    // QR Populate
    val API_Activator_Enter_Details_Screen_Fetch_From_Server_Button = SetAppTranslationKey(
        "API_Activator_Enter_Details_Screen_Fetch_From_Server_Button", "Fetch From Server"
    )
    /**
     * Title of the wait step of the server fetch. Its please-wait text belongs to this group but
     * is declared after the charger entries; declaration order only changes the order of
     * construction, not how anything is found.
     */
    val API_Activator_QR_Fetch_From_Server_Title = SetAppTranslationKey(
        "API_Activator_QR_Fetch_From_Server_Title", "Fetching Device Details"
    )
    /**
     * Title and text for a failed fetch. The three bullets that follow give the user alternatives
     * to this failure.
     */
    val API_Activator_QR_Fetch_From_Server_Failure_Title = SetAppTranslationKey(
        "API_Activator_QR_Fetch_From_Server_Failure_Title", "Fetching details failed"
    )
    /**
     * The default text begins in lower case, unlike the title above it, so it reads as a
     * continuation rather than a standalone sentence; changing its case changes what is shown.
     */
    val API_Activator_QR_Fetch_From_Server_Failure_Text = SetAppTranslationKey(
        "API_Activator_QR_Fetch_From_Server_Failure_Text",
        "could not fetch the device details from our servers"
    )
    /**
     * Bullet1 and Bullet2 each end with ", or" so that the three bullets read as one list of
     * alternatives. Reordering them or removing the last one would leave a trailing "or".
     */
    val API_Activator_QR_Fetch_From_Server_Failure_Bullet1 = SetAppTranslationKey(
        "API_Activator_QR_Fetch_From_Server_Failure_Bullet1",
        "Verify your mobile has internet connection and try again, or"
    )
    /**
     * Middle alternative. It keeps the trailing ", or" because another bullet follows it.
     */
    val API_Activator_QR_Fetch_From_Server_Failure_Bullet2 = SetAppTranslationKey(
        "API_Activator_QR_Fetch_From_Server_Failure_Bullet2",
        "Type in manually the inverter details, or"
    )
    /**
     * Last alternative. It has no trailing "or", so it has to stay at the end of the list.
     */
    val API_Activator_QR_Fetch_From_Server_Failure_Bullet3 = SetAppTranslationKey(
        "API_Activator_QR_Fetch_From_Server_Failure_Bullet3",
        "Contact EvneLio support and request for SetApp QR code link"
    )

    /** Charger related */
    /*Upgrade EV ***/
    val API_Activator_EV_AU_Processing_Warning = SetAppTranslationKey(
        "API_Activator_EV_AU_Processing_Warning",
        "Don’t Disconnect or restart the charger"
    )
    /**
     * The "\n" splits the text into two lines and leaves a space on each side of the break. The
     * 30-second figure is plain text, not a {0} token, so it does not follow any real timeout in
     * code.
     */
    val API_Activator_EV_AU_Processing_Please_Wait = SetAppTranslationKey(
        "API_Activator_EV_AU_Processing_Please_Wait",
        "This may take up to 30 sec \n Please wait"
    )
    /**
     * Title for a charger that cannot be found. The four entries after it form the checklist shown
     * beneath it.
     */
    val API_Activator_EV_AU_Charger_Not_Detected_Title = SetAppTranslationKey(
        "API_Activator_EV_AU_Charger_Not_Detected_Title",
        "Charger not detected"
    )
    /**
     * First checklist item. The items are numbered only by the Text suffix, so any order on screen
     * comes from whatever code reads them.
     */
    val API_Activator_EV_AU_Charger_Not_Detected_Text1 = SetAppTranslationKey(
        "API_Activator_EV_AU_Charger_Not_Detected_Text1",
        "Make sure the EV Charger is powered ON (AC ON)"
    )
    /**
     * This property name carries an extra Processing segment that its sibling Text entries lack,
     * and its identifier string uses that same form, so lookups must use the name exactly as
     * written.
     */
    val API_Activator_EV_AU_Processing_Charger_Not_Detected_Text2 = SetAppTranslationKey(
        "API_Activator_EV_AU_Processing_Charger_Not_Detected_Text2",
        "Ensure DIP switch 1.3 of the EV Charger is set to ON."
    )
    /**
     * The longest checklist item. It is two sentences in one string, the second covering the Wi-Fi
     * case, so the two are translated as one unit.
     */
    val API_Activator_EV_AU_Charger_Not_Detected_Text3 = SetAppTranslationKey(
        "API_Activator_EV_AU_Charger_Not_Detected_Text3",
        "Verify that the Ethernet/LSA+ cable is plugged in. For Wi-Fi communication please connect to the charger WebUI to set it."
    )
    /**
     * Final checklist item, which asks for the charger and inverter to be on one network.
     */
    val API_Activator_EV_AU_Charger_Not_Detected_Text4 = SetAppTranslationKey(
        "API_Activator_EV_AU_Charger_Not_Detected_Text4",
        "Make sure both the charger and inverter are on the same network."
    )
    /**
     * Link label shown with the not-detected checklist. The target of the link is not part of this
     * class.
     */
    val API_Activator_EV_AU_Go_To_Charger_Manual = SetAppTranslationKey(
        "API_Activator_EV_AU_Go_To_Charger_Manual",
        "Go to charger manual"
    )
    /**
     * Declared on a single line unlike its neighbours. It builds the same kind of object from two
     * literals.
     */
    val API_Activator_EV_AU_Scan_Inverter_QR =
        SetAppTranslationKey("API_Activator_EV_AU_Scan_Inverter_QR", "Scan Inverter QR")

    /**
     * The {0} token marks where a minute count goes, and this class stores it as a literal. If the
     * consumer replaces the token with 5, for example, the result reads "Updating charger Firmware
     * (5 min)".
     */
    val API_Activator_EV_AU_Upgrade_Status_Title = SetAppTranslationKey(
        "API_Activator_EV_AU_Upgrade_Status_Title",
        "Updating charger Firmware ({0} min)"
    )
    /**
     * Same wording as the processing warning above except for the case of "disconnect". The two
     * identifiers are separate, so a translation of one does not carry over to the other.
     */
    val API_Activator_EV_AU_Upgrade_Status_Warning = SetAppTranslationKey(
        "API_Activator_EV_AU_Upgrade_Status_Warning",
        "Don’t disconnect or restart the charger"
    )
    /**
     * Title of the failure screen. The instruction below is its only body text here.
     */
    val API_Activator_EV_AU_Upgrade_Failed_Title = SetAppTranslationKey(
        "API_Activator_EV_AU_Upgrade_Failed_Title",
        "Failed to update firmware"
    )
    /**
     * Failure instruction. It offers no retry wording, only a pointer to support.
     */
    val API_Activator_EV_AU_Upgrade_Failed_Instruction = SetAppTranslationKey(
        "API_Activator_EV_AU_Upgrade_Failed_Instruction",
        "Please contact support for assistance"
    )
    /**
     * Full and partial success each have their own top text. The full case pairs with the main
     * text below and the partial case with the partial warning.
     */
    val API_Activator_EV_AU_Upgrade_Done_Top_Text = SetAppTranslationKey(
        "API_Activator_EV_AU_Upgrade_Done_Top_Text",
        "Firmware updated"
    )
    /**
     * Top text for partial success. It goes with the partial warning below rather than with the
     * main text.
     */
    val API_Activator_EV_AU_Upgrade_Done_Partially_Top_Text = SetAppTranslationKey(
        "API_Activator_EV_AU_Upgrade_Done_Partially_Top_Text",
        "Firmware partially updated"
    )
    /**
     * The literal holds a newline followed by five spaces, and all of these are part of the text.
     * A renderer that keeps whitespace will show the second sentence indented.
     */
    val API_Activator_EV_AU_Upgrade_Done_Main_Text = SetAppTranslationKey(
        "API_Activator_EV_AU_Upgrade_Done_Main_Text",
        "Next, connect to the inverter with the app and use the Device Manager to pair the charger with the inverter.\n     This will enable charger smart energy local control by the inverter."
    )
    /**
     * Like the main text, this contains "\n" plus five spaces inside the string, so the second
     * sentence carries that leading whitespace.
     */
    val API_Activator_EV_AU_Upgrade_Done_Partially_Warning = SetAppTranslationKey(
        "API_Activator_EV_AU_Upgrade_Done_Partially_Warning",
        "Update partially successful.\n     Please pair the inverter to the charger and then contact support for further assistance"
    )

    val API_Activator_EV_AU_Upgrade_Done_Title =
        SetAppTranslationKey("PI_Activator_EV_AU_Upgrade_Done_Title", "Pair Charger to Inverter")


    /**
     * Title, label and instruction for the final installation step. The three are separate entries
     * so that each can be styled or translated on its own.
     */
    val API_Activator_EV_AU_Upgrade_Installation_Done_Title = SetAppTranslationKey(
        "API_Activator_EV_AU_Upgrade_Installation_Done_Title",
        "Installation Done"
    )
    /**
     * Contains no {0} token, so the version value itself is not put into this string and has to be
     * shown next to it.
     */
    val API_Activator_EV_AU_Upgrade_Installation_Done_Fw_Version = SetAppTranslationKey(
        "API_Activator_EV_AU_Upgrade_Installation_Done_Fw_Version",
        "Firmware version"
    )

    /**
     * Closing instruction of the installation-done group.
     */
    val API_Activator_EV_AU_Upgrade_Installation_Done_Instruction = SetAppTranslationKey(
        "API_Activator_EV_AU_Upgrade_Installation_Done_Instruction",
        "You charger is successfully installed"
    )

    /**
     * Generic wait text for the charger update flow. It is separate from the QR fetch wait text
     * that follows.
     */
    val API_Activator_EV_AU_Upgrade_Fetching_Data_Please_Wait = SetAppTranslationKey(
        "API_Activator_EV_AU_Upgrade_Fetching_Data_Please_Wait",
        "Fetching data. Please wait"
    )




    /**
     * Belongs with the QR server fetch entries at the top. Its "1 min" is fixed text, unlike the
     * {0} minute slot in the firmware status title.
     */
    val API_Activator_QR_Fetch_From_Server_Please_Wait_Text = SetAppTranslationKey(
        "API_Activator_QR_Fetch_From_Server_Please_Wait_Text",
        "Please wait, This may take up to 1 min"
    )

    // SupportResources
    val API_Activator_Support_Resources_Screen_Title = SetAppTranslationKey(
        "API_Activator_Support_Resources_Screen_Title", "Installation Resources"
    )
    /**
     * Title and subtitle of the menu option that opens the installation resources screen titled
     * just above.
     */
    val API_Activator_Support_Resources_Option_Title = SetAppTranslationKey(
        "API_Activator_Support_Resources_Option_Title", "Go to Installation Resources"
    )
    /**
     * Subtitle of that option. It is one sentence and carries no placeholder.
     */
    val API_Activator_Support_Resources_Option_Sub_Title = SetAppTranslationKey(
        "API_Activator_Support_Resources_Option_Sub_Title",
        "Find device specific resources to help with your site installation and commissioning."
    )
    // Installation ToolKit
    val API_Activator_Installation_ToolKit_Drawer_Title = SetAppTranslationKey(
        "API_Activator_Installation_ToolKit_Drawer_Title", "Installation Toolkit"
    )

    /*CSIP*/
    val API_Activator_Csip_Title = SetAppTranslationKey(
        "API_Activator_Csip_Title", "Dynamic exports compliance"
    )
    /**
     * Short form of the compliance intro. The expanded entry below starts with the same sentence
     * word for word.
     */
    val API_Activator_Csip_Text1 = SetAppTranslationKey(
        "API_Activator_Csip_Text1",
        "The government of South Australia has introduced new Dynamic Exports requirements that will come effect from 1 July 2023."
    )
    /**
     * The + joins two literals into one string before it is passed, with "\n" at the end of the
     * first sentence. Because the opening sentence duplicates Text1, an edit to one has to be
     * repeated in the other for the two to stay consistent.
     */
    val API_Activator_Csip_Text1_Expanded = SetAppTranslationKey(
        "API_Activator_Csip_Text1_Expanded",
        "The government of South Australia has introduced new Dynamic Exports requirements that will come effect from 1 July 2023.\n" + "This will require all new and upgrade electricity generating plant to be capable of receiving and adhering to site export communicated via the local utility"
    )
    /**
     * Statement of the registration requirement, kept apart from Text1 so that it can be shown in
     * either the short or the expanded state.
     */
    val API_Activator_Csip_Text2 = SetAppTranslationKey(
        "API_Activator_Csip_Text2", "The registration is currently mandatory in South Australia."
    )
    /**
     * The retention period is written into the text. No value in this class is tied to it.
     */
    val API_Activator_Csip_Data_Stored_Text = SetAppTranslationKey(
        "API_Activator_Csip_Data_Stored_Text", "The data will be store for the next 30 days only."
    )
    /**
     * Hint texts for the two inputs of the registration form: the utility picker and the NMI
     * field.
     */
    val API_Activator_Csip_Select_Utility_Hint = SetAppTranslationKey(
        "API_Activator_Csip_Select_Utility_Hint", "Select Utility Name"
    )
    /**
     * Input hint for the NMI field. The accepted length is stated in the invalid dialog body
     * further down, not here.
     */
    val API_Activator_Csip_Enter_Nmi_Hint = SetAppTranslationKey(
        "API_Activator_Csip_Enter_Nmi_Hint", "Enter NMI"
    )
    /**
     * Button that opens the sheet titled below.
     */
    val API_Activator_Csip_Show_Where_To_Find_Nmi_Button = SetAppTranslationKey(
        "API_Activator_Csip_Show_Where_To_Find_Nmi_Button", "Show me where to find the NMI"
    )
    /**
     * Sheet title. Text1 to Text3 below make up the sheet body.
     */
    val API_Activator_Csip_Find_Nmi_Sheet_Title = SetAppTranslationKey(
        "API_Activator_Csip_Find_Nmi_Sheet_Title", "Where do I find the NMI?"
    )
    /**
     * Explains where the NMI appears. The next two entries are short labels rather than sentences.
     */
    val API_Activator_Csip_Find_Nmi_Sheet_Text1 = SetAppTranslationKey(
        "API_Activator_Csip_Find_Nmi_Sheet_Text1",
        "You can find the NMI on the system owner electricity bill."
    )
    /**
     * Short label with no sentence punctuation.
     */
    val API_Activator_Csip_Find_Nmi_Sheet_Text2 = SetAppTranslationKey(
        "API_Activator_Csip_Find_Nmi_Sheet_Text2", "Supply Details"
    )
    /**
     * Expands the NMI abbreviation used in the field hint.
     */
    val API_Activator_Csip_Find_Nmi_Sheet_Text3 = SetAppTranslationKey(
        "API_Activator_Csip_Find_Nmi_Sheet_Text3", "National Metering Identifier (NMI)"
    )
    /**
     * Success message after a save.
     */
    val API_Activator_Csip_NMI_Saved_Successfully = SetAppTranslationKey(
        "API_Activator_Csip_NMI_Saved_Successfully", "NMI Saved Successfully"
    )
    /**
     * Title of the save failure dialog.
     */
    val API_Activator_Csip_Save_Failed_Dialog_Title = SetAppTranslationKey(
        "API_Activator_Csip_Save_Failed_Dialog_Title", "Saving Failed"
    )
    /**
     * Two literals joined with +, and the "\n" ends the first one, so the body has two lines: the
     * retry advice and the fallback of skipping.
     */
    val API_Activator_Csip_Save_Failed_Dialog_Body = SetAppTranslationKey(
        "API_Activator_Csip_Save_Failed_Dialog_Body",
        "Please Verify your mobile has internet connection and try again.\n" + "In case the issue persists, store the NMI and skip this process"
    )
    /**
     * Title of the dialog shown for an NMI that is not accepted.
     */
    val API_Activator_Csip_NMI_Invalid_Dialog_Title = SetAppTranslationKey(
        "API_Activator_Csip_NMI_Invalid_Dialog_Title", "Incomplete info"
    )
    /**
     * The body states a length of 10 or 11 characters. Nothing in this class enforces that, so
     * whatever validates the NMI and this text must be kept in agreement by hand.
     */
    val API_Activator_Csip_NMI_Invalid_Dialog_Body = SetAppTranslationKey(
        "API_Activator_Csip_NMI_Invalid_Dialog_Body",
        "Please enter a 10 or 11 characters NMI.\n" + "If it’s not relevant for this installation or you don’t have this info you can tap the Skip button."
    )
    /**
     * Show More and Show Less are toggle labels next to the short and expanded intro texts.
     */
    val API_Activator_Csip_Show_More = SetAppTranslationKey(
        "API_Activator_Csip_Show_More", "Show More"
    )
    /**
     * Counterpart of Show More.
     */
    val API_Activator_Csip_Show_Less = SetAppTranslationKey(
        "API_Activator_Csip_Show_Less", "Show Less"
    )

    /*Commission Before Upgrade Pilot*/
    val API_Activator_CBU_Intro_Title = SetAppTranslationKey(
        "API_Activator_CBU_Intro_Title", "Commissioning Before Upgrade Pilot"
    )
    /**
     * Intro lines of the pilot screen. Text2 refers to the Upgrade now button declared right after
     * it, so the two labels must match.
     */
    val API_Activator_CBU_Intro_Text1 = SetAppTranslationKey(
        "API_Activator_CBU_Intro_Text1",
        "Congratulations, you were added to the Commissioning Before Upgrade Pilot."
    )
    /**
     * Names the Upgrade now action in its wording. Keep it in step with the button label that
     * follows.
     */
    val API_Activator_CBU_Intro_Text2 = SetAppTranslationKey(
        "API_Activator_CBU_Intro_Text2",
        "if you would like to upgrade the systen betore commissioning. you can tap Upgrade now."
    )
    /**
     * The label includes a trailing period, and Text2 quotes it in that same form.
     */
    val API_Activator_CBU_Upgrade_Now_Button = SetAppTranslationKey(
        "API_Activator_CBU_Upgrade_Now_Button", "Upgrade now."
    )
    /**
     * Title of the options screen where the user can commission and skip the upgrade.
     */
    val API_Activator_CBU_Questions_Title = SetAppTranslationKey(
        "API_Activator_CBU_Questions_Title", "Commissioning Before Upgrade Options"
    )
    /**
     * Label for skipping the upgrade. It is distinct from the Upgrade now button on the intro
     * screen.
     */
    val API_Activator_CBU_Questions_Skip_Upgrade_Button = SetAppTranslationKey(
        "API_Activator_CBU_Questions_Skip_Upgrade_Button", "Commission (SKIP upgrade)"
    )
    /**
     * Title for a failed download of the upgrade-later conditions.
     */
    val API_Activator_CBU_Fetch_Failed_Title = SetAppTranslationKey(
        "API_Activator_CBU_Fetch_Failed_Title", "Upgrade Later conditions missing"
    )
    /**
     * Two literals are joined with +, and the first ends with a space, so the result has one space
     * at the join.
     */
    val API_Activator_CBU_Fetch_Failed_Text1 = SetAppTranslationKey(
        "API_Activator_CBU_Fetch_Failed_Text1",
        "To check if Upgrade Later is needed and permitted, SetApp needs to communicate " + "with EvneLio servers Later conditions missing"
    )
    /**
     * Second body line of the fetch-failed screen. It names a Retry action whose label is not
     * declared in this class.
     */
    val API_Activator_CBU_Fetch_Failed_Text2 = SetAppTranslationKey(
        "API_Activator_CBU_Fetch_Failed_Text2", "Please verify vour mobile has internet connection and tap 'Retry."
    )
    /**
     * Title and wait text shown while the conditions download, before either the fetch-failed or
     * the not-permitted result appears.
     */
    val API_Activator_CBU_Fetch_Data_Title = SetAppTranslationKey(
        "API_Activator_CBU_Fetch_Data_Title", "Downloading Upgrade Later conditions"
    )
    /**
     * The property name ends in Waite and its identifier string uses the same spelling, so a
     * lookup must match it exactly.
     */
    val API_Activator_CBU_Fetch_Data_Please_Waite = SetAppTranslationKey(
        "API_Activator_CBU_Fetch_Data_Please_Waite", "This may take up-to 30sec"
    )
    /**
     * Title and text for the case where skipping the upgrade is not allowed.
     */
    val API_Activator_CBU_Not_Permitted_Title = SetAppTranslationKey(
        "API_Activator_CBU_Not_Permitted_Title", "Upgrade and Commissioning"
    )
    /**
     * Sole body line of the not-permitted screen.
     */
    val API_Activator_CBU_Not_Permitted_Text1 = SetAppTranslationKey(
        "API_Activator_CBU_Not_Permitted_Text1",
        "The svstem configuration needs upgrade before commissioning"
    )
    /**
     * Confirmation dialog group. Title, body and the two button labels are four separate
     * identifiers.
     */
    val API_Activator_CBU_Confirmation_Dialog_Title = SetAppTranslationKey(
        "API_Activator_CBU_Confirmation_Dialog_Title",
        "Commissioning Before Upgrade Confirmation"
    )
    /**
     * Two literals joined with +. The joined text is a single warning paragraph with no newline.
     */
    val API_Activator_CBU_Confirmation_Dialog_Body = SetAppTranslationKey(
        "API_Activator_CBU_Confirmation_Dialog_Body",
        "Important: Selecting incorrect system type, may force firmware upgrade during " + " commissioning or even cause the system to malfunction."
    )
    /**
     * Label of the button that continues past the confirmation.
     */
    val API_Activator_CBU_Confirmation_Dialog_Ok_Button = SetAppTranslationKey(
        "API_Activator_CBU_Confirmation_Dialog_Ok_Button", "Understood, continue"
    )
    /**
     * Label of the button that returns from the confirmation.
     */
    val API_Activator_CBU_Confirmation_Dialog_Back_Button = SetAppTranslationKey(
        "API_Activator_CBU_Confirmation_Dialog_Back_Button", "Back"
    )

    // Agile environment
    val API_Activator_Agile_Environment_Selection_Dialog_Title = SetAppTranslationKey(
        "API_Activator_Agile_Environment_Selection_Dialog_Title", "Attention"
    )
    /**
     * The {0} slot takes the name of the bundle being switched to, as the surrounding wording
     * shows, and the consumer has to supply it.
     */
    val API_Activator_Agile_Environment_Selection_Dialog_Body = SetAppTranslationKey(
        "API_Activator_Agile_Environment_Selection_Dialog_Body",
        "You are about to switch to {0} files bundle. Please make sure you have a working internet connection."
    )

    // Rss Charger
    val API_Activator_Rss_Charger_Charger_List_Screen_Title = SetAppTranslationKey(
        "API_Activator_Rss_Charger_Charger_List_Screen_Title", "Chargers"
    )

    /**
     * Empty-state text for the charger list screen titled just above.
     */
    val API_Activator_Rss_Charger_Charger_List_Screen_No_Charger_Defined = SetAppTranslationKey(
        "API_Activator_Rss_Charger_Charger_List_Screen_No_Charger_Defined", "Charger not defined"
    )
    /**
     * Header over the list of charging sessions.
     */
    val API_Activator_Rss_Charger_Charger_Status_Sessions_Header = SetAppTranslationKey(
        "API_Activator_Rss_Charger_Charger_Status_Sessions_Header", "Battery Sessions"
    )
    /**
     * Status word for a session that has ended.
     */
    val API_Activator_Rss_Charger_Charger_Status_Session_Ended = SetAppTranslationKey(
        "API_Activator_Rss_Charger_Charger_Status_Session_Ended", "Session Ended"
    )

    /**
     * Status word for a connected charger.
     */
    val API_Activator_Rss_Charger_Charger_Status_Connected = SetAppTranslationKey(
        "API_Activator_Rss_Charger_Charger_Status_Connected", "Connected"
    )

    /**
     * Status word for a running session.
     */
    val API_Activator_Rss_Charger_Charger_Status_Session_Running = SetAppTranslationKey(
        "API_Activator_Rss_Charger_Charger_Status_Session_Running", "Session Running"
    )

    /**
     * Start, Abort and Disconnect Battery are the action buttons of the status screen. Each one
     * has its own failure or warning dialog set declared below.
     */
    val API_Activator_Rss_Charger_Charger_Status_Start_Session_Button = SetAppTranslationKey(
        "API_Activator_Rss_Charger_Charger_Status_Start_Session_Button", "Start"
    )
    /**
     * Abort button label. The abort warning dialog body quotes it.
     */
    val API_Activator_Rss_Charger_Charger_Status_Abort_Session_Button = SetAppTranslationKey(
        "API_Activator_Rss_Charger_Charger_Status_Abort_Session_Button", "Abort"
    )
    /**
     * Disconnect Battery button label. Its failure dialog speaks of removing the battery.
     */
    val API_Activator_Rss_Charger_Charger_Status_Disconnect_Battery_Button = SetAppTranslationKey(
        "API_Activator_Rss_Charger_Charger_Status_Disconnect_Battery_Button", "Disconnect Battery"
    )
    /**
     * Title, body and button of the dialog shown when disconnecting the battery fails.
     */
    val API_Activator_Rss_Charger_Charger_Status_Remove_Battery_Failure_Dialog_Title =
        SetAppTranslationKey(
            "API_Activator_Rss_Charger_Charger_Status_Remove_Battery_Failure_Dialog_Title", "Error"
        )
    /**
     * Body of that dialog. It has no "\n", unlike the abort and start failure bodies.
     */
    val API_Activator_Rss_Charger_Charger_Status_Remove_Battery_Failure_Dialog_Body =
        SetAppTranslationKey(
            "API_Activator_Rss_Charger_Charger_Status_Remove_Battery_Failure_Dialog_Body", "Remove Battery failed, please try again"
        )
    /**
     * Acknowledge button of the remove-battery failure dialog.
     */
    val API_Activator_Rss_Charger_Charger_Status_Remove_Battery_Failure_Dialog_Button =
        SetAppTranslationKey(
            "API_Activator_Rss_Charger_Charger_Status_Remove_Battery_Failure_Dialog_Button", "Ok"
        )


    /**
     * Warning shown before an abort.
     */
    val API_Activator_Rss_Charger_Charger_Status_Abort_Warning_Dialog_Title =
        SetAppTranslationKey(
            "API_Activator_Rss_Charger_Charger_Status_Abort_Warning_Dialog_Title",
            "Abort Charging process"
        )
    /**
     * The body names the "Abort" and "Cancel" buttons in quotes. If either label below changes,
     * this text has to change with it.
     */
    val API_Activator_Rss_Charger_Charger_Status_Abort_Warning_Dialog_Body =
        SetAppTranslationKey(
            "API_Activator_Rss_Charger_Charger_Status_Abort_Warning_Dialog_Body",
            "By pressing on the “Abort” button, the charging process will stop and return to the first step in the process. Press “Cancel” to continue with the charging process."
        )
    /**
     * Cancel label quoted by the abort warning body.
     */
    val API_Activator_Rss_Charger_Charger_Status_Abort_Warning_Dialog_Cancel =
        SetAppTranslationKey(
            "API_Activator_Rss_Charger_Charger_Status_Abort_Warning_Dialog_Cancel", "Cancel"
        )
    /**
     * Abort label inside the warning dialog. It is separate from the status screen's Abort button,
     * so the two can be translated differently.
     */
    val API_Activator_Rss_Charger_Charger_Status_Abort_Warning_Dialog_Abort = SetAppTranslationKey(
        "API_Activator_Rss_Charger_Charger_Status_Abort_Warning_Dialog_Abort", "Abort"
    )
    /**
     * Dialog set for an abort that fails.
     */
    val API_Activator_Rss_Charger_Charger_Status_Abort_Failure_Dialog_Title =
        SetAppTranslationKey(
            "API_Activator_Rss_Charger_Charger_Status_Abort_Failure_Dialog_Title",
            "Abort Process Failed"
        )
    /**
     * The "\n" puts the connectivity advice on its own line.
     */
    val API_Activator_Rss_Charger_Charger_Status_Abort_Failure_Dialog_Body =
        SetAppTranslationKey(
            "API_Activator_Rss_Charger_Charger_Status_Abort_Failure_Dialog_Body",
            "Something went wrong.\nPlease verify the connectivity with the battery and try again"
        )
    /**
     * Acknowledge button of the abort failure dialog.
     */
    val API_Activator_Rss_Charger_Charger_Status_Abort_Failure_Dialog_Button =
        SetAppTranslationKey(
            "API_Activator_Rss_Charger_Charger_Status_Abort_Failure_Dialog_Button", "Ok"
        )
    /**
     * Dialog set for a start that fails.
     */
    val API_Activator_Rss_Charger_Charger_Status_Start_Failure_Dialog_Title =
        SetAppTranslationKey(
            "API_Activator_Rss_Charger_Charger_Status_Start_Failure_Dialog_Title", "Error"
        )
    /**
     * Same default text as the abort failure body, but under its own identifier, so the two can
     * diverge in translation.
     */
    val API_Activator_Rss_Charger_Charger_Status_Start_Failure_Dialog_Body = SetAppTranslationKey(
        "API_Activator_Rss_Charger_Charger_Status_Start_Failure_Dialog_Body",
        "Something went wrong.\nPlease verify the connectivity with the battery and try again"
    )
    /**
     * Acknowledge button of the start failure dialog.
     */
    val API_Activator_Rss_Charger_Charger_Status_Start_Failure_Dialog_Button =
        SetAppTranslationKey(
            "API_Activator_Rss_Charger_Charger_Status_Start_Failure_Dialog_Button", "Ok"
        )
    /**
     * Dialog shown when no usable battery is found for charging.
     */
    val API_Activator_Rss_Charger_Charger_Status_Invalid_Connected_Battery_Dialog_Title =
        SetAppTranslationKey(
            "API_Activator_Rss_Charger_Charger_Status_Invalid_Connected_Battery_Dialog_Title",
            "Attention"
        )
    /**
     * The two "\n" break the body into three lines: not detected, the commissioning requirement,
     * and the limit of one battery at a time.
     */
    val API_Activator_Rss_Charger_Charger_Status_Invalid_Connected_Battery_Dialog_Body =
        SetAppTranslationKey(
            "API_Activator_Rss_Charger_Charger_Status_Invalid_Connected_Battery_Dialog_Body",
            "Battery was not detected for charging,\nIn order to start the charging procedure, a battery must be commissioned.\nThe charging session is limited to one commissioned battery at a time."
        )
    /**
     * Retry label of the invalid battery dialog.
     */
    val API_Activator_Rss_Charger_Charger_Status_Invalid_Connected_Battery_Dialog_Retry =
        SetAppTranslationKey(
            "API_Activator_Rss_Charger_Charger_Status_Invalid_Connected_Battery_Dialog_Retry",
            "Retry"
        )
    /**
     * The property name says Giveup, but the default text describes going back to QR scanning.
     */
    val API_Activator_Rss_Charger_Charger_Status_Invalid_Connected_Battery_Dialog_Giveup =
        SetAppTranslationKey(
            "API_Activator_Rss_Charger_Charger_Status_Invalid_Connected_Battery_Dialog_Giveup",
            "Back To Scan QR Code"
        )

    /**
     * Title of the exit warning.
     */
    val API_Activator_Rss_Charger_Exit_Warning_Dialog_Title = SetAppTranslationKey(
        "API_Activator_Rss_Charger_Exit_Warning_Dialog_Title", "Attention"
    )
    /**
     * The body quotes a "Back" button. That label is not declared in this class, so the quoted
     * word has to match whatever label the app shows.
     */
    val API_Activator_Rss_Charger_Exit_Warning_Dialog_Body =
        SetAppTranslationKey("API_Activator_Rss_Charger_Exit_Warning_Dialog_Body",
            "By pressing on the “Back” button, you will exit the charging procedure. You may return to this step by reconnecting to the charger. Please note that the charging procedure must be fully completed in order to comply with warranty conditions")
    /**
     * Drawer entry title for the charging station flow.
     */
    val API_Activator_Rss_Charger_Drawer_Title = SetAppTranslationKey(
        "API_Activator_Rss_Charger_Drawer_Title", "Battery Charging Station"
    )

    /**
     * Battery, Charger and Seconds are generic words without the Rss_Charger prefix, so any screen
     * can reuse them.
     */
    val API_Activator_Battery =
        SetAppTranslationKey("API_Activator_Battery", "Battery")

    /**
     * Generic word, as noted for Battery.
     */
    val API_Activator_Charger =
        SetAppTranslationKey("API_Activator_Charger", "Charger")

    /**
     * Generic unit word. It carries no number, so the consumer places it next to a value.
     */
    val API_Activator_Seconds =
        SetAppTranslationKey("API_Activator_Seconds", "Seconds")

    /**
     * Title, body and button of the screen that asks for the battery to be turned off.
     */
    val API_Activator_Rss_Charger_Turn_Off_Battery_Screen_Title = SetAppTranslationKey(
        "API_Activator_Rss_Charger_Turn_Off_Battery_Screen_Title", "Turn Off Battery"
    )

    /**
     * The default text is raw HTML with paragraphs and two ordered lists, not plain text. Tags
     * must stay balanced when it is edited or translated, and it needs a consumer that renders
     * markup.
     */
    val API_Activator_Rss_Charger_Turn_Off_Battery_Screen_Body = SetAppTranslationKey(
        "API_Activator_Rss_Charger_Turn_Off_Battery_Screen_Body",
        "<p>At the end of the charging process, the battery must be turned off: <ol> <li>Turn the I/O switch to the OFF position</li> <li>Turn off (down) the circuit breaker</li> </ol> <p>For verification</p> <ol> <li>Take a picture of the battery I/O switch and the circuit breaker while they are at the OFF position.</li> <li>Include the battery Serial Number label in the picture, as presented in the diagram above</li> </ol> </p>"
    )

    /**
     * Same wording as the take-picture title and button further down, but under a different
     * identifier.
     */
    val API_Activator_Rss_Charger_Turn_Off_Battery_Screen_Button = SetAppTranslationKey(
        "API_Activator_Rss_Charger_Turn_Off_Battery_Screen_Button", "Take a Picture"
    )

    /**
     * Title of the take-picture screen.
     */
    val API_Activator_Rss_Charger_Take_Picture_Screen_Title =
        SetAppTranslationKey("API_Activator_Rss_Charger_Take_Picture_Screen_Title", "Take a Picture")

    /**
     * Button that shows what to photograph.
     */
    val API_Activator_Rss_Charger_Take_Picture_Screen_Help_Button =
        SetAppTranslationKey("API_Activator_Rss_Charger_Take_Picture_Screen_Help_Button", "Show me what to photo")

    /**
     * Help info and the screen text below have identical default wording under different
     * identifiers, so a change to one is not reflected in the other.
     */
    val API_Activator_Rss_Charger_Take_Picture_Screen_Help_Info =
        SetAppTranslationKey("API_Activator_Rss_Charger_Take_Picture_Screen_Help_Info", "Take a picture of the battery I/O switch and the circuit breaker while they are at the OFF position. Include the battery Serial Number label in the picture.")

    /**
     * Same wording as the help info above it.
     */
    val API_Activator_Rss_Charger_Take_Picture_Screen_Text = SetAppTranslationKey(
        "API_Activator_Rss_Charger_Take_Picture_Screen_Text",
        "Take a picture of the battery I/O switch and the circuit breaker while they are at the OFF position. Include the battery Serial Number label in the picture."
    )

    /**
     * Capture button label. Retake and Send Picture follow once a picture exists.
     */
    val API_Activator_Rss_Charger_Take_Picture_Screen_Take_Pic_Button = SetAppTranslationKey(
        "API_Activator_Rss_Charger_Take_Picture_Screen_Take_Pic_Button",
        "Take a Picture"
    )

    /**
     * Retake label for a picture that has already been taken.
     */
    val API_Activator_Rss_Charger_Take_Picture_Screen_Retake_Button = SetAppTranslationKey(
        "API_Activator_Rss_Charger_Take_Picture_Screen_Retake_Button",
        "Retake"
    )
    /**
     * Upload button label. The success text and the failure dialog set follow.
     */
    val API_Activator_Rss_Charger_Take_Picture_Screen_Upload_Button =
        SetAppTranslationKey("API_Activator_Rss_Charger_Take_Picture_Screen_Upload_Button", "Send Picture")


    /**
     * Success message after an upload.
     */
    val API_Activator_Rss_Charger_Take_Picture_Screen_Upload_Success =
        SetAppTranslationKey("API_Activator_Rss_Charger_Take_Picture_Screen_Upload_Success", "Uploaded Successfully")

    /**
     * Upload failure dialog: title, a two-line body split by "\n", and an acknowledge button.
     */
    val API_Activator_Rss_Charger_Take_Picture_Screen_Upload_Failure_Dialog_Title =
        SetAppTranslationKey("API_Activator_Rss_Charger_Take_Picture_Screen_Upload_Failure_Dialog_Title", "Uploading A Picture")
    /**
     * Body of the upload failure dialog.
     */
    val API_Activator_Rss_Charger_Take_Picture_Screen_Upload_Failure_Dialog_Body =
        SetAppTranslationKey("API_Activator_Rss_Charger_Take_Picture_Screen_Upload_Failure_Dialog_Body", "Something went wrong.\nPlease try to upload the picture again")
    /**
     * Acknowledge button of the upload failure dialog.
     */
    val API_Activator_Rss_Charger_Take_Picture_Screen_Upload_Failure_Dialog_Button =
        SetAppTranslationKey("API_Activator_Rss_Charger_Take_Picture_Screen_Upload_Failure_Dialog_Button", "Ok")


    /**
     * Session-ended screen: title, the Charged label, a closing paragraph and a Done button.
     */
    val API_Activator_Rss_Charger_Session_Ended_Screen_Title =
        SetAppTranslationKey("API_Activator_Rss_Charger_Session_Ended_Screen_Title", "Charge Session Ended")

    /**
     * Charged label, which carries no value.
     */
    val API_Activator_Rss_Charger_Session_Ended_Screen_Charged_Text =
        SetAppTranslationKey("API_Activator_Rss_Charger_Session_Ended_Screen_Charged_Text", "Charged")

    /**
     * Closing paragraph of the session-ended screen.
     */
    val API_Activator_Rss_Charger_Session_Ended_Screen_Bottom_Text =
        SetAppTranslationKey("API_Activator_Rss_Charger_Session_Ended_Screen_Bottom_Text", "The battery is now charged to the required state of energy. It is now safe to disconnect the battery from the charger.")

    /**
     * Done button of the session-ended screen.
     */
    val API_Activator_Rss_Charger_Session_Ended_Screen_Button =
        SetAppTranslationKey("API_Activator_Rss_Charger_Session_Ended_Screen_Button", "Done")

    /**
     * The quotes name the More Actions button and the Battery Charging Mode entry declared right
     * after this entry. Keep the quoted words in step with those labels.
     */
    val API_Activator_Rss_Charger_WebView_Banner_Text =
        SetAppTranslationKey("API_Activator_Rss_Charger_WebView_Banner_Text", "Charging session will start when you finish commissioning and continue to “Battery Charging Mode” by pressing on “More Actions” button")

    /**
     * The {0} slot takes the battery reference that appears after the word "battery". It is the
     * only placeholder in the charging group.
     */
    val API_Activator_Rss_Charger_Session_In_Progress_Banner_Text =
        SetAppTranslationKey("API_Activator_Rss_Charger_Session_In_Progress_Banner_Text", "Charging session for battery {0} was not completed. Please make sure to reconnect  the charger and complete the process")


    /**
     * More Actions menu label and its two entries.
     */
    val API_Activator_WebView_More_Actions_Button =
        SetAppTranslationKey("API_Activator_WebView_More_Actions_Button", "More Actions")

    /**
     * Entry quoted by the banner text above.
     */
    val API_Activator_WebView_More_Actions_Battery_Charging_Mode =
        SetAppTranslationKey("API_Activator_WebView_More_Actions_Battery_Charging_Mode", "Battery Charging Mode")

    /**
     * Export PDF entry of the More Actions menu.
     */
    val API_Activator_WebView_More_Actions_Export_Pdf =
        SetAppTranslationKey("API_Activator_WebView_More_Actions_Export_Pdf", "Export PDF")



    /**
     * The identifier string uses CentralCommissioning while the property is named CentralUpgrade.
     * Lookups go by the string.
     */
    val API_Activator_CentralUpgrade_Title = SetAppTranslationKey(
        "API_Activator_CentralCommissioning_Title", "Central Commissioning"
    )
    /**
     * The step position "3/4" is fixed text, so a change to the number of steps means editing this
     * string. Its identifier string also differs from the property name.
     */
    val API_Activator_CentralUpgrade_Upgrade_And_Activation = SetAppTranslationKey(
        "API_Activator_CentralCommissioning_Step3_Upgrade_And_Activation", "Step 3/4: Central Upgrade & Activation"
    )
    /**
     * Its "1 min" is fixed text with no placeholder.
     */
    val API_Activator_CentralUpgrade_Please_wait = SetAppTranslationKey(
        "API_Activator_CentralUpgrade_Please_wait", "This may take up to 1 min."
    )
    /**
     * Short status word shown during the upload stage.
     */
    val API_Activator_CentralUpgrade_Upload = SetAppTranslationKey(
        "API_Activator_CentralUpgrade_Upload", "Uploading"
    )

    /**
     * Remote access entries use the insKey naming style, and each identifier string repeats its
     * property name. This group covers the about-to-terminate, on-demand terminate and terminated
     * popups.
     */
    val insKeyRemoteSetAppAboutToTerminatePopupTitle = SetAppTranslationKey(
        "insKeyRemoteSetAppAboutToTerminatePopupTitle","Remote Access is about to terminate"
    )
    val insKeyRemoteSetAppAboutToTerminatePopupBody = SetAppTranslationKey(
        "insKeyRemoteSetAppAboutToTerminatePopupBody", "This will not affect any procedures currently active on your remote system.\\nYou can always connect again to continue managing your system remotely."
    )
    /**
     * Close button of the about-to-terminate popup.
     */
    val insKeyRemoteSetAppAboutToTerminatePopupButton = SetAppTranslationKey(
        "insKeyRemoteSetAppAboutToTerminatePopupButton", "Close"
    )
    /**
     * Popup shown when the user chooses to end access.
     */
    val insKeyRemoteSetAppTerminateOnDemandPopupTitle = SetAppTranslationKey(
        "insKeyRemoteSetAppTerminateOnDemandPopupTitle", "Terminate access"
    )
    /**
     * Same default body as the terminated popup below, kept under its own identifier.
     */
    val insKeyRemoteSetAppTerminateOnDemandPopupBody = SetAppTranslationKey(
        "insKeyRemoteSetAppTerminateOnDemandPopupBody", "This will not affect any procedures currently active on your remote system.\nYou can always connect again to continue managing your system remotely."
    )
    /**
     * Terminate button of the on-demand popup.
     */
    val insKeyRemoteSetAppTerminateOnDemandPopupTerminateButton = SetAppTranslationKey(
        "insKeyRemoteSetAppTerminateOnDemandPopupTerminateButton", "Terminate"
    )

    /**
     * Popup shown after access has ended.
     */
    val insKeyRemoteSetAppTerminatedPopupTitle = SetAppTranslationKey(
        "insKeyRemoteSetAppTerminatedPopupTitle", "Remote Access terminated"
    )
    /**
     * Body of the terminated popup.
     */
    val insKeyRemoteSetAppTerminatedPopupBody = SetAppTranslationKey(
        "insKeyRemoteSetAppTerminatedPopupBody", "This will not affect any procedures currently active on your remote system.\nYou can always connect again to continue managing your system remotely."
    )

    /**
     * The {0} slot takes a minute count, and "mins" is fixed text. For example, 12 gives "Remote
     * Access 12 mins remaining".
     */
    val insKeyRemoteSetAppRemainingTimeMin = SetAppTranslationKey(
        "insKeyRemoteSetAppRemainingTimeMin", "Remote Access {0} mins remaining"
    )
    /**
     * No unit word surrounds {0}, so the value passed in has to carry its own minutes and seconds
     * formatting.
     */
    val insKeyRemoteSetAppRemainingTimeMinSec = SetAppTranslationKey(
        "insKeyRemoteSetAppRemainingTimeMinSec", "Remote Access {0} remaining"
    )


    /**
     * Disconnect button of the remote access group.
     */
    val insKeyRemoteSetAppDisconnectButton = SetAppTranslationKey(
        "insKeyRemoteSetAppDisconnectButton", "Disconnect"
    )


    // region Ira Screen
    val API_Activator_Ira_Dialog_Title = SetAppTranslationKey(
        "API_Activator_Ira_Dialog_Title",  "Inverter Model will be set to {0} and cannot be changed"
    )
    /**
     * Body of the model dialog.
     */
    val API_Activator_Ira_Dialog_Body = SetAppTranslationKey(
        "API_Activator_Ira_Dialog_Body", "After accepting, the inverter model cannot be altered via SetApp. Ensure you select the correct model as indicated on the product label. Contact support for necessary changes."
    )
    /**
     * Confirm button of the model dialog. The model screen below uses a shorter Set label under a
     * separate identifier.
     */
    val API_Activator_Ira_Dialog_Set_Button = SetAppTranslationKey(
        "API_Activator_Ira_Dialog_Set_Button", "Set Model"
    )

    /**
     * Title and subtitle of the model screen.
     */
    val API_Activator_Ira_Model_Screen_Title = SetAppTranslationKey(
        "API_Activator_Ira_Model_Screen_Title", "Set Inverter Model"
    )
    /**
     * The subtitle repeats the same warning as the dialog.
     */
    val API_Activator_Ira_Model_Screen_Second_Title = SetAppTranslationKey(
        "API_Activator_Ira_Model_Screen_Second_Title", "After choosing the inverter model it cannot be changed"
    )
    /**
     * Short Set button of the model screen.
     */
    val API_Activator_Ira_Model_Screen_Set_Button = SetAppTranslationKey(
        "API_Activator_Ira_Model_Screen_Set_Button", "Set"
    )

    // endregion
}
