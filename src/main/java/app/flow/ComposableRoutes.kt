/*
 * Builds one value per navigation destination by passing a fixed integer, a RouteLambda object and
 * false to O0.a_2, and keeps each result in a static field. Field routeNN always pairs with
 * RouteLambdaNN, 47 in all. The fields are created together on first access to the object, in
 * declaration order, which runs 01, 12, 23, 34, 43 to 47 and then fills the remaining numbers in
 * sequence.
 */
package app.flow

// Composable content of each navigation destination, wrapped with its compose group key.
object ComposableRoutes {
    @JvmField
    val route01 = O0.a_2(-945732677, RouteLambda01, false)
    /**
     * The 47 integer arguments all differ from one another, and the third argument is false in
     * every entry; a new entry keeps the integers distinct only if it picks one not used here.
     */
    @JvmField
    val route12 = O0.a_2(-270016916, RouteLambda12, false)
    @JvmField
    val route23 = O0.a_2(200839105, RouteLambda23, false)
    @JvmField
    val route34 = O0.a_2(-1373088618, RouteLambda34, false)
    @JvmField
    val route43 = O0.a_2(1098381774, RouteLambda43, false)
    @JvmField
    val route44 = O0.a_2(1347660175, RouteLambda44, false)
    @JvmField
    val route45 = O0.a_2(490583040, RouteLambda45, false)
    @JvmField
    val route46 = O0.a_2(170155623, RouteLambda46, false)
    @JvmField
    val route47 = O0.a_2(1984979102, RouteLambda47, false)
    /**
     * From route02 on, declaration follows the numeric suffix and skips the numbers already
     * declared above.
     */
    @JvmField
    val route02 = O0.a_2(1282383263, RouteLambda02, false)
    @JvmField
    val route03 = O0.a_2(-1468432451, RouteLambda03, false)
    @JvmField
    val route04 = O0.a_2(-456732684, RouteLambda04, false)
    @JvmField
    val route05 = O0.a_2(-421908747, RouteLambda05, false)
    @JvmField
    val route06 = O0.a_2(-726570076, RouteLambda06, false)
    @JvmField
    val route07 = O0.a_2(144813014, RouteLambda07, false)
    @JvmField
    val route08 = O0.a_2(-912652026, RouteLambda08, false)
    @JvmField
    val route09 = O0.a_2(-704565905, RouteLambda09, false)
    @JvmField
    val route10 = O0.a_2(109722369, RouteLambda10, false)
    @JvmField
    val route11 = O0.a_2(-1189782038, RouteLambda11, false)
    @JvmField
    val route13 = O0.a_2(460354761, RouteLambda13, false)
    @JvmField
    val route14 = O0.a_2(2110491560, RouteLambda14, false)
    @JvmField
    val route15 = O0.a_2(-534338937, RouteLambda15, false)
    @JvmField
    val route16 = O0.a_2(1207007675, RouteLambda16, false)
    @JvmField
    val route17 = O0.a_2(-1325716956, RouteLambda17, false)
    @JvmField
    val route18 = O0.a_2(1027071875, RouteLambda18, false)
    @JvmField
    val route19 = O0.a_2(-915106590, RouteLambda19, false)
    @JvmField
    val route20 = O0.a_2(127316084, RouteLambda20, false)
    @JvmField
    val route21 = O0.a_2(472749725, RouteLambda21, false)
    @JvmField
    val route22 = O0.a_2(1437682241, RouteLambda22, false)
    /**
     * route23 is declared at the top; RouteLambda23 is one of the two lambdas that resolve a view
     * model before rendering.
     */
    @JvmField
    val route24 = O0.a_2(-1469428740, RouteLambda24, false)
    @JvmField
    val route25 = O0.a_2(883360091, RouteLambda25, false)
    @JvmField
    val route26 = O0.a_2(-504496224, RouteLambda26, false)
    @JvmField
    val route27 = O0.a_2(1848292607, RouteLambda27, false)
    @JvmField
    val route28 = O0.a_2(-93885858, RouteLambda28, false)
    @JvmField
    val route29 = O0.a_2(-2036064323, RouteLambda29, false)
    @JvmField
    val route30 = O0.a_2(316724508, RouteLambda30, false)
    @JvmField
    val route31 = O0.a_2(410526018, RouteLambda31, false)
    @JvmField
    val route32 = O0.a_2(-1531652447, RouteLambda32, false)
    @JvmField
    val route33 = O0.a_2(149542635, RouteLambda33, false)
    @JvmField
    val route35 = O0.a_2(821136384, RouteLambda35, false)
    @JvmField
    val route36 = O0.a_2(-1121042081, RouteLambda36, false)
    @JvmField
    val route37 = O0.a_2(1231746750, RouteLambda37, false)
    @JvmField
    val route38 = O0.a_2(-710431715, RouteLambda38, false)
    /**
     * RouteLambda39, like RouteLambda23, looks up a view model instead of calling a screen with
     * nulls.
     */
    @JvmField
    val route39 = O0.a_2(-1940171026, RouteLambda39, false)
    @JvmField
    val route40 = O0.a_2(-896049218, RouteLambda40, false)
    @JvmField
    val route41 = O0.a_2(554093094, RouteLambda41, false)
    @JvmField
    val route42 = O0.a_2(-1330893707, RouteLambda42, false)
}
