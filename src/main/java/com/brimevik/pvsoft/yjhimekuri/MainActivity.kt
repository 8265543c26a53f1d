/*
 * Runs the main screen: it keeps one in-memory list of Himekuri items and shows it either as a
 * horizontally snapping one-row grid or as a vertical list. After every change it writes the list
 * to hmlist.xml in the app's files directory. onCreate loads the list (from an older preference
 * pair if present, otherwise from the XML), builds both adapters over that same list, registers
 * the add and modify result launchers and the buttons, configures and loads the banner ad, and
 * then applies the stored view mode. Adding and editing go through ResetActivity, whose result
 * carries a Himekuri under the "hm" extra; deletions and list drags change mList directly and then
 * save. onResume hides the banner for thirty minutes after an ad click.
 */
package com.brimevik.pvsoft.yjhimekuri

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.brimevik.pvsoft.yjhimekuri.databinding.ActivityMainBinding
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.util.UUID
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathFactory
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import unnamed.GPTAppProperties

class MainActivity : AppCompatActivity() {

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // メンバ
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private lateinit var mBinding: ActivityMainBinding

    /**
     * Adapter for the vertical list (mode 1). It shares mList with mAdapter, so every change to
     * mList has to be announced to whichever adapter is currently showing it.
     */
    private lateinit var mListAdapter: HimekuriViewAdapter

    /**
     * The single source of truth for both adapters and for saveHimekuri; its order is both the
     * display order and the file order.
     */
    private val mList: MutableList<Himekuri> = mutableListOf()

    private val mREQUESTADD           =  1   // リクエストコード(新規作成)
    private var mREQUESTMODIFY        =  0   // リクエストコード(編集)

    /**
     * Read only by setHimekuri, to carry over an item stored under date_init and desc; those keys
     * are removed once the list has been saved.
     */
    private lateinit var mPrefs     : SharedPreferences
    /**
     * Attached only to the list view in setHimekuri; startDragging forwards to it.
     */
    private lateinit var mItemTouchHelper: ItemTouchHelper

    private lateinit var mReqAddResult : ActivityResultLauncher<Intent>    // 登録時のリクエスト
    private lateinit var mReqModResult : ActivityResultLauncher<Intent>  // 修正時のリクエスト

    /**
     * Pages the horizontal grid one item at a time; getSelectedPos uses it to find the item that
     * the edit and delete buttons act on.
     */
    private lateinit var mSnapHelper: PagerSnapHelper

    /**
     * Restored from the viewmode attribute by loadHimekuri and written back by saveHimekuri.
     */
    private var mViewMode = 0   //0:Grid, 1:List

    /**
     * Adapter for the horizontal grid (mode 0).
     */
    private lateinit var mAdapter: HimekuriViewAdapter

    internal lateinit var mAdView: AdView
    /**
     * Holds ADCLKTIME, the time of the last ad click in milliseconds stored as a string, which
     * onResume compares against the clock.
     */
    private lateinit var mProperties: GPTAppProperties

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityMainBinding.inflate(layoutInflater)
        mProperties = GPTAppProperties(applicationContext)
        setContentView(mBinding.root)

        mPrefs     = getSharedPreferences( "YJHIMEKURI_PREF", Context.MODE_PRIVATE )
        mSnapHelper = PagerSnapHelper()

        // RecyclerViewにリスト項目を設定
        setHimekuri()
        // Registers the activity-result launchers. Registration has to happen while the activity
        // is being created, before it is started, which is why it is done here and not inside a
        // click handler.
        setButtons()

        // 広告を初期化
        var requestConfiguration = MobileAds.getRequestConfiguration().toBuilder()
            .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
            .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
            .build()
        MobileAds.setRequestConfiguration(requestConfiguration)

        MobileAds.initialize(this) { }
        mProperties.putString("max_ad_content_rating","G")

        // 広告
        mAdView = mBinding.adView
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        // Each click stores the current time, so onResume can hide the banner for the following
        // thirty minutes.
        mAdView.setAdListener(object : AdListener() {
            override fun onAdClicked() {
                mProperties.putString("ADCLKTIME", System.currentTimeMillis().toString())
                super.onAdClicked()
            }
        })
        // Replaces the "-1" fallback with "0" so that onResume's toLong always gets a number. With
        // 0 stored, the banner is always visible.
        if (mProperties.getString("ADCLKTIME", "-1") == "-1") {
            mProperties.putString("ADCLKTIME", "0")
        }

        // 表示設定
        setViewMode(false)
    }

    override fun onResume() {
        super.onResume()

        // The !! relies on onCreate having stored a value. Example: an ad clicked at t and a
        // resume at t + 1,000,000 ms gives 1,000,000, which is not above 1,800,000 (30 minutes),
        // so the banner is INVISIBLE and still keeps its space in the layout.
        val adclicktime: Long = mProperties.getString("ADCLKTIME")!!.toLong()
        val currtime: Long = System.currentTimeMillis()
        mAdView.visibility = if (currtime - adclicktime > 1000 * 60 * 30) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

    }




    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 指定された表示モードで表示する
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private fun setViewMode(toggle: Boolean) {

        // Works on a copy so that mViewMode changes only after the views are switched. The xor
        // with 1 turns 0 into 1 and 1 into 0.
        var vmode = mViewMode

        // トグルフラグがONだったら表示モードを切り換える
        if (toggle) vmode = vmode xor 1

        if (vmode == 0) {

            // 表示モード=0 Grid
            mAdapter.notifyDataSetChanged()

            // Row表示を非表示、グリッド表示を表示
            mBinding.lyoLinear.visibility = View.GONE
            mBinding.lyoGrid.visibility = View.VISIBLE

            // Edit and delete stay hidden while the list is empty, as setModRmvVisibility keeps them.
            mBinding.btnModify.visibility = if (mList.isEmpty()) View.GONE else View.VISIBLE
            mBinding.btnRemove.visibility = mBinding.btnModify.visibility

            mBinding.btnToggleView.setImageResource(R.drawable.ic_baseline_format_list_bulleted_24)

        } else {

            // 表示モード=1 List
            mListAdapter.notifyDataSetChanged()

            // Row表示を表示、グリッド表示を非表示
            mBinding.lyoLinear.visibility = View.VISIBLE
            mBinding.lyoGrid.visibility = View.GONE

            // Row表示状態では削除・訂正ボタンは無効
            mBinding.btnModify.visibility = View.GONE
            mBinding.btnRemove.visibility = View.GONE

            mBinding.btnToggleView.setImageResource(R.drawable.ic_date_range_black_24dp)

        }

        mViewMode = vmode

        // トグルフラグがONだったら今の形式をXMLに保存しておく
        if (toggle) saveHimekuri()
    }

    /**
     * Reads a Serializable from a Bundle. On API 33 and later it uses the typed overload; earlier
     * it uses the deprecated untyped call with a safe cast, so a value of another type yields null
     * instead of throwing.
     */
    inline fun <reified T: Serializable> Bundle.serializable(key: String): T? = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(key, T::class.java)
        else -> @Suppress("DEPRECATION") getSerializable(key) as? T
    }

    /**
     * The same version split as the Bundle helper, applied to Intent extras.
     */
    inline fun <reified T: Serializable> Intent.serializable(key: String): T? = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializableExtra(key, T::class.java)
        else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // ボタンのイベントを設定する
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private fun setButtons(){

        // Memo登録時のリクエストコードを設定
        mReqAddResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) { return@registerForActivityResult }

            // Typed lookup on API 33 and later, safe cast before that. A missing or mismatched
            // extra gives null, and then nothing is added.
            val hm: Himekuri? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                result.data?.getSerializableExtra("hm") as? Himekuri
            } else {
                result.data?.getSerializableExtra("hm", Himekuri::class.java)
            }

            if (hm != null) {
                // Appends the item at the end and notifies both adapters, since both show mList.
                // It then saves and scrolls the grid so the new item is the one displayed.
                // Example: with 3 items, the new one lands at index 3, which is size - 1.
                mList.add(hm)
                mAdapter.notifyItemInserted(mList.size -1)
                mListAdapter.notifyItemInserted(mList.size -1)
                saveHimekuri()
                mBinding.lyoGrid.scrollToPosition(mList.size -1)
            }

        }

        // 追加ボタンをタップ
        mBinding.btnAdd.setOnClickListener {

            // No hm extra is sent for an add; only the mode is passed.
            val add = Intent(this@MainActivity, ResetActivity::class.java)

            // 引数を追加の場合" add"にする
            add.putExtra( "mode", "add")

            // 登録画面を起動
            mReqAddResult.launch(add)
        }

        // 編集時のリクエストコードを設定
        mReqModResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
            if (result.resultCode != RESULT_OK) { return@registerForActivityResult }

            // Himekuriを受け取る
            val hm: Himekuri? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                result.data?.getSerializableExtra("hm") as? Himekuri
            } else {
                result.data?.getSerializableExtra("hm", Himekuri::class.java)
            }

            var idx = -1
            // The edited position depends on which view launched the edit. The list's long-tap
            // menu sends pos, while the grid button sends none, so the grid case uses the snapped
            // item instead.
            if(mBinding.lyoLinear.visibility == View.VISIBLE){
                // Row表示の時の修正
                idx = result.data?.getIntExtra("pos", -1) ?: -1
                if(idx != -1) {
                    mList[idx] = hm!!
                    mListAdapter.notifyItemChanged(idx)
                }
            } else {
                // Grid表示の時の修正
                idx = this.getSelectedPos()
                mList[idx] = hm!!
                mAdapter.notifyItemChanged(this.getSelectedPos())
                mBinding.lyoGrid.scrollToPosition(this.getSelectedPos())
            }
            saveHimekuri()
        }

        // 修正ボタンをタップ
        mBinding.btnModify.setOnClickListener {

            val modi = Intent(this@MainActivity, ResetActivity::class.java)

            // 引数を修正にする
            modi.putExtra( "mode", "modify" )

            // Nothing is launched when no item is snapped (-1), for example while the list is
            // empty.
            val idx = getSelectedPos()
            if(idx >=0) {
                modi.putExtra("hm", mList[idx] )
                mReqModResult.launch(modi)
            }
        }

        // 削除ボタンをタップ
        mBinding.btnRemove.setOnClickListener {
            val idx = getSelectedPos()
            if(idx >=0) {
                // The dialog captures idx, so the item removed is the one that was snapped when
                // the button was tapped. Only the grid adapter is notified here; the list adapter
                // catches up through notifyDataSetChanged in setViewMode.
                AlertDialog.Builder(this@MainActivity)
                    .setTitle(getString(R.string.title_confirm_delete))
                    .setMessage(getString(R.string.msg_confirm_delete, mList[idx].desc))
                    .setPositiveButton(getString(R.string.btn_yes)) { _, _ ->
                        mList.remove(mList[idx])
                        mAdapter.notifyItemRemoved(idx)
                        saveHimekuri()
                    }
                    .setNegativeButton(getString(R.string.btn_no), null)
                    .show()
            }
        }

        // 表示モードの変更ボタンをタップ
        mBinding.btnToggleView.setOnClickListener {

            // 表示モードを切り換える
            setViewMode( true )
        }

        // 情報ボタンをタップ
        mBinding.btnInfo.setOnClickListener {

            // アプリのバージョン情報を表示
            showInfo()
        }

        // 各ボタンにロングタップ処理を用意
        val btns = arrayOf( // 複数のView要素をまとめて処理する場合
            mBinding.btnAdd,
            mBinding.btnModify,
            mBinding.btnRemove,
            mBinding.btnToggleView,
            mBinding.btnInfo
        )
        // Returning true consumes the long press, so the button's click listener does not fire as
        // well.
        for (btn in btns) {
            btn.setOnLongClickListener { v ->
                SNNUtils.showTip(this@MainActivity, v)
                true
            }
        }
    }

    private fun getSelectedPos() : Int{
        // PagerSnapHelper reports the view it would snap to, which is the centred item. That
        // view's adapter position is the selected item, or -1 when nothing is laid out.
        val snapView = mSnapHelper.findSnapView(mBinding.lyoGrid.layoutManager)
        if(snapView != null) {
            return mBinding.lyoGrid.layoutManager?.getPosition(snapView) ?: -1
        }
        return -1
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // アイテムリストを設定
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private fun setHimekuri() {


        // リストの中身を表示用プロパティから設定
        if (mPrefs.contains("date_init")) {
            // Migration path: an item kept in preferences under date_init and desc becomes the
            // only list entry, with a fresh UUID. The keys are dropped after saving, so this
            // branch runs once. The XML is not read in this branch, so mViewMode stays 0.
            val initdate = mPrefs.getLong("date_init", System.currentTimeMillis())
            val desc = mPrefs.getString("desc", getString(R.string.app_name))!!
            val id = UUID.randomUUID().toString()
            val hm = Himekuri(id, desc, initdate, false, false )
            mList.add(hm)
            if (saveHimekuri()) {
                mPrefs.edit().remove("date_init").apply()
                mPrefs.edit().remove("desc").apply()
            }
        } else {
            // ファイルから読み込み！
            loadHimekuri()
        }

        // リスト項目が無いときはボタンを非表示にする
        val gridListener = object : HimekuriViewAdapter.ListListener {
            // Grid taps are ignored; this listener only keeps the edit and delete buttons in step
            // with whether the list has any items.
            override fun onClickRow(tappedView: View, longtap: Boolean) {
            }

            override fun onAttachedToRecyclerView() {
                setModRmvVisibility()
            }
            override fun onViewAttached() {
                setModRmvVisibility()
            }
            override fun onViewDetached() {
                setModRmvVisibility()
            }

            fun setModRmvVisibility(){
                // Called when the adapter is attached and when item views attach or detach, so
                // adding the first item or deleting the last one updates the buttons.
                if(mList.size < 1) {
                    mBinding.btnModify.visibility = View.GONE
                    mBinding.btnRemove.visibility = View.GONE
                } else {
                    mBinding.btnModify.visibility = View.VISIBLE
                    mBinding.btnRemove.visibility = View.VISIBLE
                }
            }
        }
        // Passes 0 here and 1 for the list adapter, the same values that mViewMode uses for grid
        // and list.
        mAdapter = HimekuriViewAdapter(this, mList, gridListener, 0)
        mBinding.lyoGrid.setHasFixedSize(true)
        mBinding.lyoGrid.adapter = mAdapter

        // A single span with horizontal orientation gives one row that scrolls sideways; the snap
        // helper then pages it one item at a time.
        val manager = GridLayoutManager(applicationContext, 1)
        manager.orientation = GridLayoutManager.HORIZONTAL
        mBinding.lyoGrid.layoutManager = manager

        mSnapHelper.attachToRecyclerView(mBinding.lyoGrid)
        mBinding.lyoGrid.getViewTreeObserver().addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Unregisters itself on the first layout pass, so the callback runs once and
                    // does nothing else.
                    mBinding.lyoGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                }
            })


        val listListener = object : HimekuriViewAdapter.ListListener {
            override fun onAttachedToRecyclerView() {
            }
            override fun onViewAttached() {
            }
            override fun onViewDetached() {
            }

            override fun onClickRow(tappedView: View, longtap: Boolean) {

                // Only long taps act. They open a menu whose choices map by index: 0 is edit, 1 is
                // delete, and anything else cancels.
                if (longtap) {
                    // The position is read at the moment of the long tap and captured by both
                    // dialogs that follow.
                    val itemPosition = mBinding.lyoLinear.getChildAdapterPosition(tappedView)
                    // ロングタップ時の処理
                    val contents = arrayOf<CharSequence>(
                        getString(R.string.title_modify),
                        getString(R.string.title_delete),
                        getString(R.string.btn_cancel)
                    )
                    val dialog = AlertDialog.Builder(this@MainActivity)
                        .setTitle(getString(R.string.title_select_action))
                        .setItems(
                            contents,
                            DialogInterface.OnClickListener { _, which ->
                                when (which) {
                                    0 -> {
                                        // 修正
                                        val modi = Intent(this@MainActivity, ResetActivity::class.java)

                                        // 引数を修正にする
                                        modi.putExtra("mode", "modify")
                                        modi.putExtra("hm", mList[itemPosition])
                                        // pos tells the modify result handler which list row to
                                        // replace.
                                        modi.putExtra("pos", itemPosition)
                                        mReqModResult.launch(modi)

                                    }
                                    1 -> {
                                        // 削除

                                        AlertDialog.Builder(this@MainActivity)
                                            .setTitle(getString(R.string.title_confirm_delete))
                                            .setMessage(
                                                getString(
                                                    R.string.msg_confirm_delete,
                                                    mList[itemPosition].desc
                                                )
                                            )
                                            .setPositiveButton(getString(R.string.btn_yes)) { _, _ ->
                                                mList.remove(mList[itemPosition])
                                                // Only the list adapter is notified here;
                                                // setViewMode refreshes the grid when it is shown.
                                                mListAdapter.notifyItemRemoved(itemPosition)
                                                saveHimekuri()
                                            }
                                            .setNegativeButton(getString(R.string.btn_no), null)
                                            .show()
                                    }
                                    else -> {
                                        // Noop
                                    }
                                }
                            }).create()
                    dialog.show()
                }
            }
        }
        mListAdapter = HimekuriViewAdapter(this, mList, listListener, 1)
        mBinding.lyoLinear.setHasFixedSize(true)
        mBinding.lyoLinear.adapter = mListAdapter
        mBinding.lyoLinear.layoutManager = LinearLayoutManager(applicationContext)

        // Dragging is allowed in all four directions. The swipe flags are 0, so onSwiped never
        // acts.
        val callback: ItemTouchHelper.Callback = object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, 0
        ) {
            // Drag処理
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
            ): Boolean {
                // onMove only animates the row. The data is reordered in onMoved, which
                // ItemTouchHelper calls after onMove returns true.
                val fromPosition = viewHolder.absoluteAdapterPosition
                val toPosition   = target.absoluteAdapterPosition
                mBinding.lyoLinear.adapter!!.notifyItemMoved(fromPosition, toPosition)
                return true
            }

            // Drag後の移動処理
            override fun onMoved(
                recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                fromPos: Int, target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int
            ) {
                super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)

                // Removing and then inserting keeps the indices right in both directions. Example:
                // for [A,B,C] moved from 2 to 0, removeAt(2) gives [A,B] and add(0, C) gives
                // [C,A,B]. The file is saved after every step of a drag.
                val hm = mList.removeAt(fromPos)
                mList.add(toPos, hm)
                saveHimekuri()
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }
        }
        mItemTouchHelper = ItemTouchHelper(callback)
        mItemTouchHelper.attachToRecyclerView(mBinding.lyoLinear)
    }
    /**
     * Public so that code holding a list view holder can start a drag from code; the helper works
     * only on the list view.
     */
    fun startDragging(viewHolder: RecyclerView.ViewHolder) {
        mItemTouchHelper.startDrag(viewHolder)
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Himekuriデータを保存
    ////////////////////////////////////////////////////////////////////////////////////////////////
    fun saveHimekuri() : Boolean{
        // Rebuilds the whole file each time. The root hmlist element carries viewmode, and each
        // item becomes an hm element with its five fields as attributes, in mList order.
        val documentBuilderFactory = DocumentBuilderFactory.newInstance()
        val documentBuilder = documentBuilderFactory.newDocumentBuilder()
        // ドキュメント作成
        val document = documentBuilder.newDocument()
        // rootタグを作成
        val rootElement = document.createElement("hmlist")
        document.appendChild(rootElement)

        // 表示状態をXMLに保存
        rootElement.setAttribute("viewmode", mViewMode.toString())

        // 各タグを作成して取り込む
        for (hm in mList) {
            val tag = document.createElement("hm")
            tag.setAttribute("id", hm.id)
            tag.setAttribute("desc", hm.desc)
            tag.setAttribute("initdate", hm.initDate.toString())
            tag.setAttribute("startIsFirst", hm.startIsFirst.toString())
            tag.setAttribute("showYMD", hm.showYMD.toString())
            rootElement.appendChild(tag)
        }

        val transformerFactory = TransformerFactory.newInstance()
        val transformer = transformerFactory.newTransformer()
        // The same path that loadHimekuri reads.
        val file = File(applicationContext.filesDir.path + "/hmlist.xml")
        if (!file.exists()) file.createNewFile()

        // FileOutputStream truncates the existing file, so the new document replaces it rather
        // than being appended. The use block closes the stream even when transform throws.
        val stream = FileOutputStream(file)
        // domSource は document のtransform 元
        val domSource = DOMSource(document)
        // streamResult は ファイルの出力
        val streamResult = StreamResult(stream)
        // 出力
        stream.use { transformer.transform(domSource, streamResult) }

        // Errors are not caught here and propagate to the caller, so the result is true whenever
        // the method returns.
        return true
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Himekuriを読み込む
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private fun loadHimekuri() : Boolean{

        // Any exception during creation or parsing returns false; items parsed before the failure
        // stay in mList.
        try{
            // 保存されているXMLが無い場合デフォルト項目を作成しておく
            val filePath = applicationContext.filesDir.path + "/hmlist.xml"
            val file = File( filePath )
            // On first launch a default start item (startIsFirst true) is written and then cleared
            // from memory, so it is read back through the same parse path as an existing file.
            if(!file.exists()) {
                // 始めて起動したときのXMLファイル初期値
                // "使用開始" となるアイテムを作成
                val id = UUID.randomUUID().toString()
                val desc = getString(R.string.title_startusing)
                val init = System.currentTimeMillis()
                val hmdef = Himekuri(id, desc, init, true, false)
                mList.add(hmdef)

                // デフォルト項目をファイル保存
                saveHimekuri()
                mList.clear()
            }
            if(file.exists() && file.isFile()) {
                val documentBuilderFactory = DocumentBuilderFactory.newInstance()
                val documentBuilder = documentBuilderFactory.newDocumentBuilder()
                val document = documentBuilder.parse(file)
                val xPath = XPathFactory.newInstance().newXPath()
                // The cast expects a hmlist root. If the root is absent, the cast throws and the
                // catch returns false.
                val root = xPath.evaluate("/hmlist", document, XPathConstants.NODE) as Node
                // root NODE 属性値を取得→表示状態を保存しているか確認
                val viewmode = root.attributes.getNamedItem("viewmode")?.textContent
                // A file without the attribute falls back to grid mode 0; a non-numeric value
                // throws and ends loading.
                mViewMode = viewmode?.toInt() ?: 0

                val nodeList = xPath.evaluate("/hmlist/hm", document, XPathConstants.NODESET) as NodeList
                for (j in 0 until nodeList.length) {
                    val node = nodeList.item(j)
                    // Missing attributes default to empty text, 0 or false, while a non-numeric
                    // initdate throws. An element with an empty id is skipped.
                    val id = node.attributes.getNamedItem("id")?.textContent ?: ""
                    val desc = node.attributes.getNamedItem("desc")?.textContent ?: ""
                    val initdate = node.attributes.getNamedItem("initdate")?.textContent?.toLong() ?: 0L
                    val startIsFirst = node.attributes.getNamedItem("startIsFirst")?.textContent?.toBoolean() ?: false
                    val showYMD = node.attributes.getNamedItem("showYMD")?.textContent?.toBoolean() ?: false
                    val hm = Himekuri(id, desc, initdate, startIsFirst, showYMD)
                    if(hm.id != ""){
                        mList.add(hm)
                    }
                }
            } else {
                return false
            }
        }catch (e: Exception){
            return false
        }

        return true
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // アプリのバージョンなど表示する
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private fun showInfo() {
        SNNUtils.showAppInfo(this)
    }
}
