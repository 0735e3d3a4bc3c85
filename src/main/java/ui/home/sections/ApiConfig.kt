package ui.home.sections

import com.evranix.masterPackage.models.LanguageModel
import com.evranix.masterPackage.models.SectionGroupModel
import com.evranix.masterPackage.models.StoreConfigrationModel

/**
 * What the splash screen fetched for the whole app: the store configuration (its apiURL prefixes
 * every media path), the languages and the section groups.
 *
 * Callers read the store configuration under several names (config, defaultConfig, urls, server,
 * settings, appData); all of them are the one object last assigned to storeConfig. The Java
 * callers read some of them as static fields, so those are fields that the storeConfig setter
 * keeps pointing at the same object: assign storeConfig, never the aliases.
 */
object ApiConfig {
    @JvmField
    val instance: ApiConfig = this

    var storeConfig: StoreConfigrationModel = StoreConfigrationModel()
        set(value) {
            field = value
            config = value
            defaultConfig = value
            urls = value
            settings = value
        }

    @JvmField
    var config: StoreConfigrationModel = storeConfig

    @JvmField
    var defaultConfig: StoreConfigrationModel = storeConfig

    @JvmField
    var urls: StoreConfigrationModel = storeConfig

    @JvmField
    var settings: StoreConfigrationModel = storeConfig

    val server: StoreConfigrationModel get() = storeConfig

    val appData: StoreConfigrationModel get() = storeConfig

    var languages: ArrayList<LanguageModel> = ArrayList()

    var sectionGroups: ArrayList<SectionGroupModel> = ArrayList()
}
