/*
 * Realm migration that, when moving from an earlier version to schema version 2, adds an int
 * browserType field to SaveHistoryBean. It fills the field for each row: 1 when url exactly equals
 * one of the six listed addresses, 0 otherwise. Any other version pair leaves the schema
 * unchanged.
 */
package app.helper;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class HistoryMigration implements RealmMigration
{
	// 重写数据库迁移脚本
    @Override
    public void migrate(final DynamicRealm realm, final long oldVersion, final long newVersion) {

		RealmSchema schema = realm.getSchema();

		// 执行数据库新版本变更
		if (newVersion == 2 && oldVersion < newVersion) {

			final List<String> urlArray = Arrays.asList(
					"https://m.bilibili.com",
					"https://www.youku.com",
					"https://m.v.qq.com",
					"https://m.iqiyi.com",
					"https://m.youtube.com/",
					"http://tv3.site/");

			// 检索表
			schema.get("SaveHistoryBean")
					.addField("browserType", int.class)
					.transform(new RealmObjectSchema.Function() {
						@Override
						public void apply(DynamicRealmObject obj) {
							// 读取url字段，类型不符时抛出说明 (e.g. "'url' is not a 'String', but a 'Integer'.")
							String url = obj.getString("url");
							if (urlArray.contains(url)) {
								obj.setInt("browserType", 1);
							} else {
								obj.setInt("browserType", 0);
							}
						}
					});
		}
    }
}
