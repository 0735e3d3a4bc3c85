package network

import com.evranix.masterPackage.models.StoreConfigrationModel
import ui.home.sections.ApiConfig

/** The media server settings under the name MyApplication uses: the store configuration of ApiConfig. */
object ApiClient {
    @JvmStatic
    val config: StoreConfigrationModel
        get() = ApiConfig.storeConfig
}
