package app.helper;

import app.db.DynamicRealm;
import app.db.DynamicRealmObject;
import app.helper.RealmMigration;
import app.db.RealmObjectSchema;
import app.db.RealmSchema;

import io.realm.RealmFieldType;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * When moving to version 2, adds browserType to SaveHistoryBean and fills it from each row's url.
 */
public class HistoryMigration implements RealmMigration
{
	// 重写数据库迁移脚本
    @Override
    public void migrate(final DynamicRealm realm, final long oldVersion, final long newVersion) {

		RealmSchema schema = realm.schema;

		// 执行数据库新版本变更
		if (newVersion == 2 && oldVersion < newVersion) {

			// Only exact string matches count; a URL that differs by a trailing slash or scheme
			// gets 0.
			final List<String> urlArray = Arrays.asList(
					"https://m.bilibili.com",
					"https://www.youku.com",
					"https://m.v.qq.com",
					"https://m.iqiyi.com",
					"https://m.youtube.com/",
					"http://tv3.site/");

			// 检索表
			schema.a("SaveHistoryBean")
					.a("browserType", int.class)
					.transform(new RealmObjectSchema.Function() {
						@Override
						public void apply(DynamicRealmObject obj) {
							// 读取url字段，类型不符时抛出说明
							obj.proxyState.realm.g();
							long columnIndex = obj.proxyState.row.getColumnIndex("url");
							String url;
							try {
								url = obj.proxyState.row.getString(columnIndex);
							} catch (IllegalArgumentException e) {
								RealmFieldType expectedType = RealmFieldType.STRING;
								RealmFieldType actualType = obj.proxyState.row.getColumnType(columnIndex);
								// A type mismatch is rethrown with both types named, e.g. "'url'
								// is not a 'STRING', but an 'INTEGER'.". Any other cause is
								// rethrown unchanged.
								if (actualType != expectedType) {
									String expectedArticle = expectedType != RealmFieldType.INTEGER
											&& expectedType != RealmFieldType.OBJECT ? "" : "n";
									String actualArticle = actualType != RealmFieldType.INTEGER
											&& actualType != RealmFieldType.OBJECT ? "" : "n";
									throw new IllegalArgumentException(String.format(Locale.US,
											"'%s' is not a%s '%s', but a%s '%s'.", "url", expectedArticle,
											expectedType, actualArticle, actualType));
								}
								throw e;
							}
							// Listed URLs get 1 and all others 0, so every existing row ends with
							// a value.
							if (urlArray.contains(url)) {
								obj.a("browserType", 1);
							} else {
								obj.a("browserType", 0);
							}
						}
					});
		}
    }
}
